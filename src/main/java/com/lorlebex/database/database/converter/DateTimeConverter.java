/*
 * Lets Room store Joda DateTime fields as text, delegating both directions to JsonUtils so
 * database values and JSON use the same conversion.
 */
package com.lorlebex.database.database.converter;

import androidx.room.TypeConverter;

import com.lorlebex.tools.JsonUtils;

import org.joda.time.DateTime;

@SuppressWarnings("unused") //auto-generated code refers to us!
public class DateTimeConverter {
    @TypeConverter
    public static DateTime fromString(String dateTime) {
        return JsonUtils.dateTimeFromString(dateTime);
    }

    @TypeConverter
    public static String dateTimeToString(DateTime dateTime) {
        return JsonUtils.dateTimeToString(dateTime);
    }
}
