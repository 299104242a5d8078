/*
 * Lets Room store a HashSet<Long> as one JSON text column, converting both ways with the shared
 * network Gson.
 */
package com.lorlebex.database.database.converter;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;
import com.lorlebex.tools.JsonUtils;

import java.lang.reflect.Type;
import java.util.HashSet;

@SuppressWarnings("unused") //auto-generated code refers to us!
public class LongSetConverter {
    /**
     * Built once for all calls; the full generic type makes Gson create Long elements instead of
     * its default Double numbers.
     */
    private static Type type = new TypeToken<HashSet<Long>>() {}.getType();

    @TypeConverter
    public static HashSet<Long> toLongSet(String ids) {
        return ids == null ? null : JsonUtils.networkGson.fromJson(ids, type);
    }
    @TypeConverter
    public static String fromLongSet(HashSet<Long> ids) {
        return JsonUtils.networkGson.toJson(ids);
    }
}
