/*
 * Wraps two SharedPreferences stores behind static accessors. A private file named by KEY_APP
 * holds generic key-based strings, booleans and floats such as the prices. The default preferences
 * hold the user's reading, barcode, sorting and filter settings. setContext must run before any
 * other method, because every accessor dereferences the two static fields it fills. Listener
 * registration and clearAll act on both stores together.
 */
package com.lorlebex.pixometer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lorlebex.meterreading.BarcodeFormat;
import com.lorlebex.pixometer.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The class is responsible for saving the application data
 */
public class Preferences {
    static SharedPreferences appPrefs;
    static SharedPreferences sharedPrefs;

    static final String KEY_APP = "pixometer";

    private static final String KEY_USER = "user";
    private static final String KEY_EMAIL = "email";

    public static final String KEY_PRICE_ELECTRICITY = "electricity_price";
    public static final String KEY_PRICE_ELECTRICITY_SECONDARY = "electricity_price_secondary";
    public static final String KEY_PRICE_GAS = "gas_price";
    public static final String KEY_PRICE_GAS_CALORIC_VALUE = "gas_caloric_value_price";
    public static final String KEY_PRICE_WATER = "water_price";

    public static final String KEY_USER_MANUAL_CAPTURE_TIMEOUT = "manual_capture_timeout";
    public static final String KEY_USER_BARCODE_FORMAT = "barcode_reading_format";
    public static final String KEY_USER_VIDEO_ZOOM= "meter_reading_video_zoom";
    public static final String KEY_USER_IMAGE_QUALITY = "meter_reading_image_quality";
    public final static String KEY_USER_SPEECH_RATE = "meter_reading_result_speech_rate";
    public static final String KEY_USER_READ_OUT_RESULTS = "speak_meter_reading_result";

    public static final String KEY_USER_METER_SORT = "meter_sort";
    public static final String KEY_USER_METER_FILTER = "meter_filter";
    public static final String KEY_USER_METER_FILTER_ZIP = "meter_filter_zip";


    /**
     * Fallback values that getFloat returns for price keys with no stored value; keys absent here
     * fall back to 0.
     */
    public static Map<String, Float> FLOAT_DEFAULTS = new HashMap<String, Float>();

    static {
        FLOAT_DEFAULTS.put(KEY_PRICE_ELECTRICITY, 26.72F);
        FLOAT_DEFAULTS.put(KEY_PRICE_ELECTRICITY_SECONDARY, 24.72F);
        FLOAT_DEFAULTS.put(KEY_PRICE_GAS, 6.08F);
        FLOAT_DEFAULTS.put(KEY_PRICE_GAS_CALORIC_VALUE, 10.23F);
        FLOAT_DEFAULTS.put(KEY_PRICE_WATER, 1.66F);
    }

    public static void setContext(Context context) {
        appPrefs = context.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The same listener is attached to both stores, so it hears changes from either and must be
     * removed through the matching unregister method.
     */
    public static void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        appPrefs.registerOnSharedPreferenceChangeListener(listener);
        sharedPrefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public static void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        appPrefs.unregisterOnSharedPreferenceChangeListener(listener);
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public static int getManualCaptureTimeout() {
        // These settings are stored as strings and parsed on every read; a stored value that isn't
        // a number makes parseInt throw NumberFormatException.
        return Integer.parseInt(sharedPrefs.getString(KEY_USER_MANUAL_CAPTURE_TIMEOUT, "0"));
    }

    public static float getMeterReadingVideoZoom() {
        // Float.parseFloat accepts a trailing f, so the default "1.3f" parses to 1.3, and "2.0f"
        // below parses to 2.0.
        return Float.parseFloat(sharedPrefs.getString(KEY_USER_VIDEO_ZOOM, "1.3f"));
    }

    public static String getMeterReadingImageQuality() {
        return sharedPrefs.getString(KEY_USER_IMAGE_QUALITY, "medium");
    }

    public static float getSpeechRate() {
        return Float.parseFloat(sharedPrefs.getString(KEY_USER_SPEECH_RATE, "2.0f"));
    }

    public static boolean getReadOutResults() {
        return sharedPrefs.getBoolean(KEY_USER_READ_OUT_RESULTS, true);
    }

    public static void setReadOutResults(boolean readOutResults) {
        sharedPrefs.edit().putBoolean(KEY_USER_READ_OUT_RESULTS, readOutResults).apply();
    }

    public static ArrayList<BarcodeFormat> getBarcodeFormats(Context context) {
        // With no stored set, the resource array supplies the defaults. Duplicates are dropped
        // while first-seen order is kept, and strings that fail to convert are logged and skipped,
        // so the result can be empty.
        Collection<String> barcodeFormatStrings = sharedPrefs.getStringSet(KEY_USER_BARCODE_FORMAT, null);
        if (barcodeFormatStrings==null) {
            barcodeFormatStrings = Arrays.asList(context.getResources().getStringArray(R.array.pref_barcode_reading_default_format));
        }

        ArrayList<BarcodeFormat> barcodeFormats = new ArrayList<>();
        for (final String formatString : barcodeFormatStrings) {
            try {
                final BarcodeFormat barcodeFormat = BarcodeFormat.barcodeFormatFromString(formatString);
                if (!barcodeFormats.contains(barcodeFormat)) {
                    barcodeFormats.add(barcodeFormat);
                }
            } catch (NullPointerException | EnumConstantNotPresentException e) {
                e.printStackTrace();
            }
        }
        return barcodeFormats;
    }

    public static void setBarcodeFormats(BarcodeFormat[] barcodeFormats) {
        // Stored as a HashSet, so duplicate formats collapse and the array's order is not kept.
        Set<String> barcodeFormatStrings = new HashSet<>();
        for (BarcodeFormat barcodeFormat : barcodeFormats) {
            barcodeFormatStrings.add(barcodeFormat.getStringValue());
        }
        sharedPrefs.edit().putStringSet(KEY_USER_BARCODE_FORMAT, barcodeFormatStrings).apply();
    }

    public static void setSort(int id) {
        sharedPrefs.edit().putInt(KEY_USER_METER_SORT, id).apply();
    }

    public static int getSort() {
        return sharedPrefs.getInt(KEY_USER_METER_SORT, 0);
    }

    public static void setFilter(int id) {
        sharedPrefs.edit().putInt(KEY_USER_METER_FILTER, id).apply();
    }

    public static int getFilter() {
        return sharedPrefs.getInt(KEY_USER_METER_FILTER, 0);
    }

    public static void setFilterZip(String filterZip) {
        sharedPrefs.edit().putString(KEY_USER_METER_FILTER_ZIP, filterZip).apply();
    }

    public static String getFilterZip() {
        // Returns an empty string when no zip filter was saved.
        return sharedPrefs.getString(KEY_USER_METER_FILTER_ZIP, "");
    }



    public static String getString(String sKey) {
        return appPrefs.getString(sKey, null);
    }

    /**
     * A null value removes the key instead of storing it, so getString then returns null.
     */
    public static void setString(String sString, String sKey) {
        if (sString == null) {
            clearKey(sKey);
            return;
        }
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.putString(sKey,sString);
        editor.apply();
    }

    public static boolean getBoolean(String sKey, boolean Default) {
        return appPrefs.getBoolean(sKey, Default);
    }

    public static void setBoolean(boolean bBoolean, String sKey) {
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.putBoolean(sKey, bBoolean);
        editor.apply();
    }

    public static float getFloat(String sKey) {
        // A stored value wins; otherwise the FLOAT_DEFAULTS entry, or 0 for other keys, is
        // returned.
        if (FLOAT_DEFAULTS.containsKey(sKey)) {
            return appPrefs.getFloat(sKey, FLOAT_DEFAULTS.get(sKey));
        } else {
            return appPrefs.getFloat(sKey, 0);
        }
    }

    public static void setFloat(float value, String sKey) {
        // Zero is treated as unset and removes the key, so a later getFloat returns the default
        // again: setting electricity_price to 0 makes getFloat return 26.72.
        if (value == 0) {
            clearKey(sKey);
            return;
        }
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.putFloat(sKey, value);
        editor.apply();
    }

    private static void clearKey(String key) {
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Wipes both stores, including user settings, which then read back as their defaults.
     */
    public static void clearAll() {
        appPrefs.edit().clear().apply();
        sharedPrefs.edit().clear().apply();
    }
}
