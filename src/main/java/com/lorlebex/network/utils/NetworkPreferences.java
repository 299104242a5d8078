/*
 * Reads and writes the network layer's persisted settings through two SharedPreferences files held
 * in static fields. appPrefs holds the logged-in user, the inactive user, email, sync flag, sync
 * hashes and feature flags. sharedPrefs, named after the package, holds the server URL,
 * environment, sync frequency and the cellular image and automatic sync options. setContext must
 * run first, because every other method dereferences these fields and they stay null until then.
 * Users are stored as JSON strings via JsonUtils.networkGson, and all writes use apply(), which
 * updates memory at once and writes to disk asynchronously.
 */
package com.lorlebex.network.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorlebex.network.Network;
import com.lorlebex.network.R;
import com.lorlebex.network.models.UserModel;
import com.lorlebex.tools.JsonUtils;

public class NetworkPreferences {
    private static SharedPreferences appPrefs;
    private static SharedPreferences sharedPrefs;

    private final static String KEY_USER = "user";
    private final static String KEY_USER_INACTIVE = "user_inactive";
    private final static String KEY_EMAIL = "email";
    public final static String KEY_SYNC_NEEDED = "sync_needed";
    public final static String KEY_LAST_SYNCHRONIZATION = "synchronization_time";
    public final static String KEY_USER_SYNC_FREQUENCY = "sync_frequency";
    public final static String KEY_USER_CELLULAR_IMAGE_DOWNLOAD = "cellular_image_download";
    public final static String KEY_USER_CELLULAR_IMAGE_UPLOAD = "cellular_image_upload";
    public final static String KEY_USER_AUTOMATIC_SYNC = "automatic_synchronization";
    public final static String KEY_FEATURE_BARCODES = "feature_barcodes";
    public final static String KEY_FEATURE_NOTES = "feature_notes";
    public final static String KEY_FEATURE_EXTENDED_METER_ATTRIBUTES = "extended_meter_attributes";
    public final static String KEY_APP = "pixometer";
    public final static String KEY_ENV = "grid";
    public final static String KEY_SERVER_URL = "server_url";
    private final static String VALUE_MOBILE_IMAGE_DOWNLOAD_ALWAYS = "always";
    public final static String VALUE_MOBILE_IMAGE_DOWNLOAD_NEVER = "never";
    public final static String VALUE_MOBILE_IMAGE_DOWNLOAD_ON_ACCESS = "access";

    public static void setContext(Context context) {
        appPrefs = context.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE);
        // This is the file name PreferenceManager.getDefaultSharedPreferences uses, so this store
        // shares its keys with the default preferences.
        sharedPrefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);

        // if the mobile download preference is set to Always, set it back to Default
        if (VALUE_MOBILE_IMAGE_DOWNLOAD_ALWAYS.equalsIgnoreCase(NetworkPreferences.getMobileImageDownload())) {
            // The check runs on every setContext call, so afterwards a stored 'always', in any
            // letter case, has been replaced. The replacement is the default from the string
            // resource, not VALUE_MOBILE_IMAGE_DOWNLOAD_ON_ACCESS.
            setMobileImageDownload(context.getString(R.string.pref_cellular_image_download_default_value));
        }
    }

    public static void registerOnSharedPreferenceChangeListener(
            SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // The same listener is added to both files, so it hears changes in either store, and
        // unregister removes it from both.
        appPrefs.registerOnSharedPreferenceChangeListener(listener);
        sharedPrefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public static void unregisterOnSharedPreferenceChangeListener(
            SharedPreferences.OnSharedPreferenceChangeListener listener) {
        appPrefs.unregisterOnSharedPreferenceChangeListener(listener);
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * The hash keys below live in appPrefs and are written through setString; deleteAllPreferences
     * clears them.
     */
    public static final String KEY_USER_HASH = "user_hash";

    public static final String KEY_BUILDINGS_HASH = "building_hash";

    public static final String KEY_TOURS_HASH = "tour_hash";

    public static final String KEY_METERS_HASH = "meter_hash";

    public static final String KEY_READINGS_HASH = "reading_hash";

    public static final String KEY_READING_REQUESTS_HASH = "reading_request_hash";

    /**
     * Clears only the active user, the hash keys and the feature flags in appPrefs. The inactive
     * user, email, sync flag and everything in sharedPrefs stay; use clearAll to wipe both files.
     */
    public static void deleteAllPreferences() {
        // clean user meta data
        NetworkPreferences.setUser(null);
        NetworkPreferences.setString(null, KEY_USER_HASH);

        // clean network data
        NetworkPreferences.setString(null, KEY_BUILDINGS_HASH);
        NetworkPreferences.setString(null, KEY_TOURS_HASH);
        NetworkPreferences.setString(null, KEY_METERS_HASH);
        NetworkPreferences.setString(null, KEY_READINGS_HASH);
        NetworkPreferences.setString(null, KEY_READING_REQUESTS_HASH);

        // clean feature related preferences
        NetworkPreferences.setBoolean(false, KEY_FEATURE_BARCODES);
        // Feature flags are written as false rather than removed. Their readers default to false,
        // so the effect is the same.
        NetworkPreferences.setBoolean(false, KEY_FEATURE_NOTES);
        NetworkPreferences.setBoolean(false, KEY_FEATURE_EXTENDED_METER_ATTRIBUTES);
    }

    public static void setUser(UserModel user) {
        setUser(user, KEY_USER);
    }

    public static UserModel getUser() {
        return getUser(KEY_USER);
    }

    public static void setInactiveUser(UserModel user) {
        setUser(user, KEY_USER_INACTIVE);
    }

    public static UserModel getInactiveUser() {
        return getUser(KEY_USER_INACTIVE);
    }

    private static void setUser(UserModel user, String key) {
        // A null user removes the key, so a later getUser for that key returns null.
        if (user == null) {
            cleanUser(key);
        } else {
            // the custom tables are removed from the object (not from the database) so they are not
            // stored inside the user preference
            user.setAppCustomizationTables(null);
            // This changes the caller's instance: after the call its customization tables are null
            // in memory too.
            String jsonUser = JsonUtils.networkGson.toJson(user);
            SharedPreferences.Editor editor = appPrefs.edit();
            editor.putString(key, jsonUser);
            editor.apply();
        }
    }

    private static UserModel getUser(String key) {
        // Returns null when nothing is stored. Otherwise the stored string is parsed into a new
        // UserModel on each call, so edits to the returned object are not saved until setUser is
        // called.
        String jsonUser = appPrefs.getString(key, null);
        if (jsonUser != null) {
            return JsonUtils.networkGson.fromJson(jsonUser, UserModel.class);
        } else {
            return null;
        }
    }

    private static void cleanUser(String key) {
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Removes only KEY_USER, the same as cleanUser(KEY_USER).
     */
    private static void cleanUser() {
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.remove(KEY_USER);
        editor.apply();
    }

    public static String getServerUrl() {
        // An empty stored value and a missing one are treated alike and give
        // Network.fallbackServer. Otherwise a trailing slash is ensured: a value ending in 'api'
        // is returned as 'api/', and one already ending in '/' is returned unchanged.
        String serverUrl = sharedPrefs.getString(KEY_SERVER_URL, "");
        if (serverUrl.isEmpty()) {
            return Network.fallbackServer;
        } else {
            return serverUrl.endsWith("/") ? serverUrl : serverUrl + "/";
        }
    }

    public static void setServerUrl(String serverUrl) {
        sharedPrefs.edit().putString(KEY_SERVER_URL, serverUrl).apply();
    }

    public static int getEnv() {
        // -1 means no environment has been stored.
        return sharedPrefs.getInt(KEY_ENV, -1);
    }

    public static void setEnv(int env) {
        sharedPrefs.edit().putInt(KEY_ENV, env).apply();
    }

    public static String getEmail() {
        return appPrefs.getString(KEY_EMAIL, null);
    }

    public static void setEmail(String email) {
        // Null removes the stored email, so getEmail returns null afterwards.
        if (email == null) {
            cleanEmail();
        } else {
            SharedPreferences.Editor editor = appPrefs.edit();
            editor.putString(KEY_EMAIL, email);
            editor.apply();
        }
    }

    private static void cleanEmail() {
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.remove(KEY_EMAIL);
        editor.apply();
    }

    public static boolean getSyncNeeded() {
        return appPrefs.getBoolean(KEY_SYNC_NEEDED, false);
    }

    public static void setSyncNeeded(boolean bool) {
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.putBoolean(KEY_SYNC_NEEDED, bool);
        editor.apply();
    }

    public static int getSyncFrequency() {
        // Stored as a string with a default of "10". A stored value that is not an integer makes
        // parseInt throw NumberFormatException.
        return Integer.parseInt(sharedPrefs.getString(KEY_USER_SYNC_FREQUENCY, "10"));
    }

    public static String getMobileImageDownload() {
        // Defaults to VALUE_MOBILE_IMAGE_DOWNLOAD_ON_ACCESS when unset.
        return sharedPrefs.getString(KEY_USER_CELLULAR_IMAGE_DOWNLOAD, VALUE_MOBILE_IMAGE_DOWNLOAD_ON_ACCESS);
    }

    public static void setMobileImageDownload(String value) {
        sharedPrefs.edit().putString(KEY_USER_CELLULAR_IMAGE_DOWNLOAD, value).apply();
    }

    public static boolean getMobileImageUpload() {
        // Uploads over cellular, like automatic sync below, default to enabled when never set.
        return sharedPrefs.getBoolean(KEY_USER_CELLULAR_IMAGE_UPLOAD, true);
    }

    public static void setMobileImageUpload(boolean bool) {
        sharedPrefs.edit().putBoolean(KEY_USER_CELLULAR_IMAGE_UPLOAD, bool).apply();
    }

    public static boolean getAutomaticSync() {
        return sharedPrefs.getBoolean(KEY_USER_AUTOMATIC_SYNC, true);
    }

    public static void setAutomaticSync(boolean bool) {
        sharedPrefs.edit().putBoolean(KEY_USER_AUTOMATIC_SYNC, bool).apply();
    }

    public static boolean isFeatureBarcodeReadingEnabled() {
        // Feature flags live in appPrefs and default to disabled.
        return getBoolean(KEY_FEATURE_BARCODES, false);
    }

    public static void setFeatureBarcodeReadingEnabled(boolean value) {
        setBoolean(value, KEY_FEATURE_BARCODES);
    }

    public static boolean isFeatureNotesEnabled() {
        return getBoolean(KEY_FEATURE_NOTES, false);
    }

    public static void setFeatureNotesEnabled(boolean value) {
        setBoolean(value, KEY_FEATURE_NOTES);
    }

    public static boolean isFeatureExtendedMeterAttributesEnabled() {
        return getBoolean(KEY_FEATURE_EXTENDED_METER_ATTRIBUTES, false);
    }

    public static void setFeatureExtendedMeterAttributesEnabled(boolean value) {
        setBoolean(value, KEY_FEATURE_EXTENDED_METER_ATTRIBUTES);
    }

    public static String getString(String key) {
        // Generic access to appPrefs only, used with the hash keys above. Returns null when the
        // key is absent.
        return appPrefs.getString(key, null);
    }

    public static void setString(String value, String key) {
        // Null removes the key instead of storing null.
        if (value == null) {
            clearKey(key);
        } else {
            SharedPreferences.Editor editor = appPrefs.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    private static boolean getBoolean(String key, boolean defaultValue) {
        return appPrefs.getBoolean(key, defaultValue);
    }

    private static void setBoolean(boolean value, String key) {
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private static void clearKey(String key) {
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.remove(key);
        editor.apply();
    }

    public static void clearAll() {
        // Wipes both files, including the server URL and user settings in sharedPrefs. Registered
        // listeners stay attached.
        appPrefs.edit().clear().apply();
        sharedPrefs.edit().clear().apply();
    }
}
