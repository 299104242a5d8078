/*
 * Builds a geo: URI from coordinates and a label and starts whatever app handles ACTION_VIEW for
 * it.
 */
package com.lorlebex.pixometer.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.lorlebex.pixometer.BuildConfig;

/**
 * Hands a location over to a maps app.
 */
public class MapUtils {

    private final static String TAG = MapUtils.class.getSimpleName();

    /**
     * Opens a maps app at the given coordinates with a geo: URI, the label marking the place; only
     * the coordinates are searched (see {@link BuildConfig#USE_ONLY_LAT_LON_IN_MAPS}). Nothing
     * happens without an activity or without a maps app.
     */
    public static void openInMaps(FragmentActivity activity, double lat, double lon, String label) {
        if (activity == null) {
            return;
        }
        // lat 52.5, lon 13.4 and label "Meter room" give geo:52.5,13.4?q=52.5,13.4(Meter%20room).
        // Uri.encode escapes spaces and parentheses, so the label cannot end the bracketed part
        // early.
        Uri uri = Uri.parse("geo:" + lat + "," + lon + "?q=" + lat + "," + lon + "(" + Uri.encode(label) + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A missing handler is only logged; the caller gets no sign of it.
            Log.e(TAG, "No app to show the location", e);
        }
    }
}
