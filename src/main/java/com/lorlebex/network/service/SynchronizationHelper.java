/*
 * Static entry points that hand sync start and stop to the UpdateHelper that Injector returns.
 * requestSynchronization differs from startSynchronization only in doing nothing when automatic
 * sync is off in NetworkPreferences.
 */
package com.lorlebex.network.service;

import android.content.Context;

import com.lorlebex.network.Injector;
import com.lorlebex.network.utils.NetworkPreferences;

public class SynchronizationHelper {

    public static void requestSynchronization(Context context) {
        if (NetworkPreferences.getAutomaticSync()) {
            Injector.getUpdateHelper().startSynchronization(context);
        }
    }

    public static void startSynchronization(Context context) {
        Injector.getUpdateHelper().startSynchronization(context);
    }

    public static void stopSynchronization(Context context) {
        Injector.getUpdateHelper().stopSynchronization(context);
    }
}
