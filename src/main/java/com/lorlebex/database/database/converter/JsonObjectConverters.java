/*
 * Lets Room keep any Gson JsonElement in a text column, storing its JSON text and parsing it back;
 * null stays null both ways.
 */
package com.lorlebex.database.database.converter;

import androidx.room.TypeConverter;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

@SuppressWarnings("unused") //auto-generated code refers to us!
public class JsonObjectConverters {
    @TypeConverter
    public static JsonElement fromJson(String jsonString) {
        // Malformed stored text makes parseString throw rather than return null.
        return jsonString == null ? null : JsonParser.parseString(jsonString);
    }

    @TypeConverter
    public static String jsonElementToString(JsonElement json) {
        return json != null ? json.toString() : null;
    }
}
