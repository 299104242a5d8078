/*
 * Contract for starting and stopping background synchronization for a given Context.
 */
package com.lorlebex.network.service;

import android.content.Context;

public interface UpdateHelper {

    void startSynchronization(Context context);

    void stopSynchronization(Context context);
}
