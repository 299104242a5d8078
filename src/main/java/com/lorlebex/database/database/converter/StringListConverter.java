/*
 * Lets Room store a List<String> as one JSON text column, parsing with the shared network Gson; a
 * null column reads back as null.
 */
package com.lorlebex.database.database.converter;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;
import com.lorlebex.tools.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

@SuppressWarnings("unused") //auto-generated code refers to us!
public class StringListConverter {
    /**
     * Computed once for all calls, so each parse yields a List of String rather than an untyped
     * list.
     */
    private static Type type = new TypeToken<List<String>>() {}.getType();

    @TypeConverter
    public static List<String> fromString(String ids) {
        return ids == null ? null : JsonUtils.networkGson.fromJson(ids, type);
    }
    @TypeConverter
    public static String toString(List<String> ids) {
        return JsonUtils.networkGson.toJson(ids);
    }
}
