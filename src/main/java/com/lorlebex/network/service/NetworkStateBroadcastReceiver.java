/*
 * Reacts to Wi-Fi connection broadcasts by starting synchronization or anonymous-user creation
 * once the network is connected. A sync starts only for a logged-in user with an active account
 * whose last sync, stored under synchronization_time, is more than TIME_TO_DISABLE_SYNC_IN_SEC
 * seconds old. Separately, when the upload state is CreateAnonymous, it asks AccountManager to
 * create that user.
 */
package com.lorlebex.network.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.lorlebex.network.AccountManager;
import com.lorlebex.network.utils.NetworkPreferences;
import com.lorlebex.tools.DateUtils;

public class NetworkStateBroadcastReceiver extends BroadcastReceiver {

    /**
     * This is the minimum number of seconds since the last sync before a connection change
     * triggers another one. The check below is strictly greater, so exactly 10 seconds does not
     * sync.
     */
    public static final int TIME_TO_DISABLE_SYNC_IN_SEC = 10;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null || intent.getAction() == null || intent.getAction().isEmpty()) {
            // nothing to do here
            return;
        }

        // wireless connection state changed
        if (intent.getAction().equalsIgnoreCase(
                WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION)
                || intent.getAction().equalsIgnoreCase(
                WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            // A broadcast without this network info extra gives null and is ignored.
            NetworkInfo info = intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

            // network connection change
            if (info != null) {
                AccountManager accountManager = AccountManager.sharedInstance();
                boolean loggedIn = accountManager.isLoggedIn();
                boolean statusActive = accountManager.getNetworkAccountStatus() == AccountManager.Network_AccountStatus.Network_AccountStatus_Active;

                String lastSyncDate = NetworkPreferences.getString("synchronization_time");
                // Starting one above the threshold (11 > 10) makes a missing sync time count as
                // old enough to sync.
                long secondsDifference = TIME_TO_DISABLE_SYNC_IN_SEC + 1;
                
                if (lastSyncDate != null) {
                    secondsDifference = DateUtils.timeDifferenceInSeconds1(lastSyncDate);
                }

                // connected and update is needed
                if ((info.getState() == NetworkInfo.State.CONNECTED)
                        && (secondsDifference > TIME_TO_DISABLE_SYNC_IN_SEC
                        && loggedIn && statusActive)) {

                    SynchronizationHelper.startSynchronization(context);
                }

                // try to create anonymous user, if needed
                if (info.getState() == NetworkInfo.State.CONNECTED
                        && accountManager.getUserUploadState() == AccountManager.User_UploadState.CreateAnonymous) {
                    accountManager.tryToCreateAnonymousUser(context);
                }
            }
        }
    }
}
