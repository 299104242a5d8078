/*
 * Formats and parses Joda DateTime values for several fixed patterns. Human-readable output uses
 * the device's default locale and zone. The file-style timestamp and the RFC 1123 header format
 * are pinned to UTC and a fixed locale. Formatters are rebuilt on each call rather than cached.
 * Parsing from ISO strings is delegated to JsonUtils.
 */
package com.lorlebex.tools;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateUtils {
    /**
     * A timestamp pattern with no colons or spaces. It is used in UTC by currentDateAndTime1 and
     * timeDifferenceInSeconds1.
     */
    private static final String DATE_TIME_FORMAT_1 = "yyyy-MM-dd_HH-mm-ss";
    private static final String DATE_TIME_FORMAT_2 = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    private static final String HUMAN_READABLE_DATE_TIME_FORMAT_1 = "dd.MM.yyyy HH:mm";
    private static final String HUMAN_READABLE_TIME_FORMAT_1 = "HH:mm";
    private static final String RFC_1123_DATE_TIME = "EEE, dd MMM yyyy HH:mm:ss z";

    private static DateTimeFormatter getHumanReadableDateTimeFormatter() {
        return DateTimeFormat.forPattern(HUMAN_READABLE_DATE_TIME_FORMAT_1)
                             .withLocale(Locale.getDefault())
                             .withZone(DateTimeZone.getDefault());
    }

    private static DateTimeFormatter getHumanReadableTimeFormatter() {
        return DateTimeFormat.forPattern(HUMAN_READABLE_TIME_FORMAT_1)
                             .withLocale(Locale.getDefault())
                             .withZone(DateTimeZone.getDefault());
    }

    /**
     * Uses the device default locale and an ISO chronology in the device default zone.
     */
    private static DateTimeFormatter getDefaultFormatterForPattern(String dateFormatPattern) {
        return DateTimeFormat.forPattern(dateFormatPattern)
                .withLocale(Locale.getDefault())
                .withChronology(ISOChronology.getInstance(DateTimeZone.getDefault()));
    }

    /**
     * Locale.ROOT keeps the output independent of the device language, and the caller picks the
     * zone through the chronology.
     */
    private static DateTimeFormatter getDefaultFormatterForPattern(String dateFormatPattern, ISOChronology chronology) {
        return DateTimeFormat.forPattern(dateFormatPattern)
                .withLocale(Locale.ROOT)
                .withChronology(chronology);
    }

    public static String currentDateAndTime1() {
        DateTimeFormatter formatter = getDefaultFormatterForPattern(DATE_TIME_FORMAT_1, ISOChronology.getInstanceUTC());
        return formatter.print(new DateTime());
    }

    /**
     * Expects a string produced by currentDateAndTime1 and parses it as UTC. A string that doesn't
     * match throws IllegalArgumentException. A timestamp in the future yields a negative result.
     */
    public static long timeDifferenceInSeconds1(String fromDateTimeString) {
        DateTimeFormatter formatter = getDefaultFormatterForPattern(DATE_TIME_FORMAT_1, ISOChronology.getInstanceUTC());
        DateTime fromDateTime = formatter.parseDateTime(fromDateTimeString);
        DateTime toDateTime = new DateTime();
        return timeDifferenceInSeconds(fromDateTime, toDateTime);
    }

    /**
     * getStandardSeconds drops leftover milliseconds, so 1.9 seconds counts as 1.
     */
    private static long timeDifferenceInSeconds(DateTime fromDateTime, DateTime toDateTime) {
        Duration duration = new Duration(fromDateTime, toDateTime);
        return duration.getStandardSeconds();
    }

    /**
     * JsonUtils catches parse errors, so null or unparseable input returns null instead of
     * throwing.
     */
    public static DateTime dateTimeFromString(String dateTimeString) throws IllegalArgumentException {
        return JsonUtils.dateTimeFromString(dateTimeString);
    }

    /**
     * Shown in the device's default zone, with a day.month.year order and 24-hour time.
     */
    public static String convertDateTimeStringToReadableFormat(DateTime dateTime) {
        return dateTime.toString(getHumanReadableDateTimeFormatter());
    }

    public static String convertDateTimeStringToReadableTimeFormat(DateTime dateTime) {
        return dateTime.toString(getHumanReadableTimeFormatter());
    }

    /**
     * Formats a date time as an RFC 1123 date string in GMT.
     *
     * @param dateTime the date time to format
     * @return the formatted date time
     */
    public static String formatRfc1123DateTime(DateTime dateTime) {
        // Locale.US keeps day and month names in English. Joda prints the zone name of UTC as
        // "UTC", and this replace swaps it for the "GMT" that RFC 1123 requires.
        return dateTime
                .toDateTime(DateTimeZone.UTC)
                .toString(RFC_1123_DATE_TIME, Locale.US)
                .replace("UTC", "GMT");
    }
}
