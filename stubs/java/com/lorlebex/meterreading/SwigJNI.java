// Stand-in for the meter-reading camera SDK's native bridge (the SDK itself is not available):
// the result objects live in a plain Java table instead of native memory.
package com.lorlebex.meterreading;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps each {@link MeterReadingResult}'s data under a handle. The value is the text read in the
 * region; a '?' marks a digit that could not be read.
 */
class SwigJNI {
    private static final Map<Long, Entry> ENTRIES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);

    private SwigJNI() {
    }

    private static final class Entry {
        final boolean hasRegion;
        final String value;
        final String obisCode;

        Entry(boolean hasRegion, String value, String obisCode) {
            this.hasRegion = hasRegion;
            this.value = value;
            this.obisCode = obisCode;
        }
    }

    private static Entry get(long handle) {
        Entry entry = ENTRIES.get(handle);
        if (entry == null) {
            throw new IllegalStateException("No meter reading result with handle " + handle);
        }
        return entry;
    }

    static long new_MeterReadingResult(boolean hasRegion, String value, String obisCode) {
        long handle = NEXT_HANDLE.getAndIncrement();
        ENTRIES.put(handle, new Entry(hasRegion, value, obisCode));
        return handle;
    }

    static void delete_MeterReadingResult(long handle) {
        ENTRIES.remove(handle);
    }

    static boolean MeterReadingResult_operator_isEqual(long handle, MeterReadingResult result,
                                                       long otherHandle, MeterReadingResult other) {
        if (handle == 0L || otherHandle == 0L) {
            return handle == otherHandle;
        }
        Entry a = get(handle);
        Entry b = get(otherHandle);
        return a.hasRegion == b.hasRegion && a.value.equals(b.value) && a.obisCode.equals(b.obisCode);
    }

    static String MeterReadingResult_OBISCode(long handle, MeterReadingResult result) {
        return get(handle).obisCode;
    }

    static String MeterReadingResult_rawReadingString__SWIG_0(long handle, MeterReadingResult result) {
        return get(handle).value;
    }

    /**
     * The raw value with its fraction cut to at most the given number of digits. The flag has no
     * caller that sets it and changes nothing here.
     */
    static String MeterReadingResult_rawReadingString__SWIG_1(long handle, MeterReadingResult result,
                                                              long digits, boolean flag) {
        return cutFraction(get(handle).value, digits);
    }

    /**
     * Digits and the first decimal point of the value, everything else dropped: "0123.4*" gives
     * "0123.4", "12,5" gives "12.5".
     */
    static String MeterReadingResult_cleanReadingString__SWIG_0(long handle, MeterReadingResult result) {
        return clean(get(handle).value);
    }

    static String MeterReadingResult_cleanReadingString__SWIG_1(long handle, MeterReadingResult result, long digits) {
        return cutFraction(clean(get(handle).value), digits);
    }

    /**
     * NO_METER_FOUND without a region, NO_OCR without any digit, PARTIAL_READING with an unread
     * digit, else OK.
     */
    static int MeterReadingResult_status(long handle, MeterReadingResult result) {
        Entry entry = get(handle);
        if (!entry.hasRegion) {
            return MeterReadingResult.Status.NO_METER_FOUND.getValue();
        }
        if (!clean(entry.value).matches(".*\\d.*")) {
            return MeterReadingResult.Status.NO_OCR.getValue();
        }
        if (entry.value.contains("?")) {
            return MeterReadingResult.Status.PARTIAL_READING.getValue();
        }
        return MeterReadingResult.Status.OK.getValue();
    }

    /**
     * The value is kept as read, so no fraction digit is ever lost.
     */
    static long MeterReadingResult_lostFractionPrecision(long handle, MeterReadingResult result) {
        get(handle);
        return 0L;
    }

    static String MeterReadingResult_serialization(long handle, MeterReadingResult result) {
        Entry entry = get(handle);
        JsonObject json = new JsonObject();
        json.addProperty("hasRegion", entry.hasRegion);
        json.addProperty("value", entry.value);
        json.addProperty("OBISCode", entry.obisCode);
        return json.toString();
    }

    static long MeterReadingResult_deserializeFromString(String serialized) {
        JsonObject json = JsonParser.parseString(serialized).getAsJsonObject();
        return new_MeterReadingResult(json.get("hasRegion").getAsBoolean(),
                json.get("value").getAsString(), json.get("OBISCode").getAsString());
    }

    private static String clean(String value) {
        StringBuilder builder = new StringBuilder();
        boolean hasPoint = false;
        for (char c : value.toCharArray()) {
            if (c >= '0' && c <= '9') {
                builder.append(c);
            } else if ((c == '.' || c == ',') && !hasPoint) {
                builder.append('.');
                hasPoint = true;
            }
        }
        return builder.toString();
    }

    private static String cutFraction(String value, long digits) {
        int point = value.indexOf('.');
        if (point < 0) {
            return value;
        }
        if (digits <= 0) {
            return value.substring(0, point);
        }
        return value.substring(0, (int) Math.min(value.length(), point + 1 + digits));
    }
}
