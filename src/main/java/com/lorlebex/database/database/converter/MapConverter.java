/*
 * Lets Room store a Map<String, Double> as one JSON text column, converting both ways with the
 * shared network Gson.
 */
package com.lorlebex.database.database.converter;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;
import com.lorlebex.tools.JsonUtils;

import java.lang.reflect.Type;
import java.util.Map;

@SuppressWarnings("unused") //auto-generated code refers to us!
public class MapConverter {
    /**
     * Built once and shared; the TypeToken keeps the String and Double parameters that erasure
     * would drop from a plain Map class.
     */
    private static Type type = new TypeToken<Map<String, Double>>() {}.getType();

    @TypeConverter
    public static Map<String, Double> toMap(String id) {
        return id == null ? null : JsonUtils.networkGson.fromJson(id, type);
    }
    @TypeConverter
    public static String fromMap(Map<String, Double> id) {
        return JsonUtils.networkGson.toJson(id);
    }
}
