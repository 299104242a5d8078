/*
 * Lets Room keep a whole list of ReadingModel.Result in one JSON text column, converting both ways
 * with the shared network Gson.
 */
package com.lorlebex.database.database.converter;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.tools.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

@SuppressWarnings("unused") //auto-generated code refers to us!
public class ResultListConverter {
    /**
     * Without this parameterized type, Gson would fill the list with generic maps instead of
     * Result objects, so each parse needs it.
     */
    private static Type type = new TypeToken<List<ReadingModel.Result>>() {}.getType();

    @TypeConverter
    public static List<ReadingModel.Result> toResult(String results) {
        return results == null ? null : JsonUtils.networkGson.fromJson(results, type);
    }
    @TypeConverter
    public static String fromResult(List<ReadingModel.Result> results) {
        return JsonUtils.networkGson.toJson(results);
    }
}
