/*
 * Holds two configured Gson instances and the DateTime conversion they share. Both register
 * JsonDateTimeConverter, which writes DateTime values as UTC ISO-8601 strings and reads them back,
 * turning unparseable text into null. networkGson also limits fields to @Expose-annotated ones and
 * reads int fields leniently through IntegerTypeAdapter. roomGson serializes every field.
 */
package com.lorlebex.tools;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class JsonUtils {
    private static final String TAG = JsonUtils.class.getSimpleName();

    /**
     * Formatter and parser used for {@link DateTime} objects in JSON.
     */
    private static final DateTimeFormatter formatter = ISODateTimeFormat.dateTime()
            .withZoneUTC();
    /**
     * The parser accepts the looser ISO forms, for example without milliseconds or a time part.
     * The formatter always prints the full form with milliseconds.
     */
    private static final DateTimeFormatter parser = ISODateTimeFormat.dateTimeParser()
            .withZoneUTC();

    /**
     * Returns null both for null input and for text the parser rejects, after logging the error.
     */
    public static DateTime dateTimeFromString(String dateString) {
        if (dateString != null) {
            try {
                return parser.parseDateTime(dateString);
            } catch (IllegalArgumentException ex) {
                Log.e(TAG, "Cannot parse DateTime string: " + ex.getMessage());
            }
        }
        return null;
    }

    public static String dateTimeToString(DateTime dateTime) {
        return dateTime == null ? null : formatter.print(dateTime);
    }

    /**
     * Reads int fields leniently. nextString accepts both JSON numbers and quoted numbers, an
     * empty string becomes 0, and values above Integer.MAX_VALUE are capped. For example,
     * "3000000000" gives 2147483647. Decimals, values below the int range and non-numeric text
     * raise JsonSyntaxException.
     */
    private static class IntegerTypeAdapter extends TypeAdapter<Number> {

        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }

        @Override
        public Number read(JsonReader in) throws IOException {
            if ( in.peek() == JsonToken.NULL ) {
                in.nextNull();
                return null;
            }

            try {
                final String numberAsString = in.nextString();
                if ( "".equals(numberAsString) ) {
                    return 0; // if the string is empty, it is 0
                }

                // if number is above the int range, return maximum value
                final Long numberAsLong = Long.parseLong(numberAsString);
                if ( numberAsLong > Integer.MAX_VALUE ) {
                    return Integer.MAX_VALUE;
                }

                return Integer.valueOf(numberAsString);
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }
        
    }

    private static class JsonDateTimeConverter implements
            JsonDeserializer<DateTime>, JsonSerializer<DateTime> {
        @Override
        public DateTime deserialize(JsonElement json, Type typeOfT,
                                    JsonDeserializationContext context) throws JsonParseException {
            // JSON null gives null, and a malformed string also gives null via dateTimeFromString
            // rather than an exception.
            return json != null && !(json instanceof JsonNull) ? dateTimeFromString(json
                    .getAsString()) : null;
        }

        @Override
        public JsonElement serialize(DateTime src, Type typeOfSrc,
                                     JsonSerializationContext context) {
            // Writes the UTC ISO string produced by dateTimeToString.
            return src == null ? null : new JsonPrimitive(
                    dateTimeToString(src));
        }
    }

    public static final Gson networkGson = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .serializeNulls()
            .registerTypeAdapter(DateTime.class, new JsonDateTimeConverter())
            .registerTypeAdapter(int.class, new IntegerTypeAdapter())
            .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
            .create();

    public static final Gson roomGson = new GsonBuilder()
            .registerTypeAdapter(DateTime.class, new JsonDateTimeConverter())
            .serializeNulls()
            .create();

}
