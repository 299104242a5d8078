/*
 * Starts and stops background synchronization around UpdateService. startSynchronization first
 * checks the user's upload state and marks a sync as needed. It then starts UpdateService with
 * ACTION_START if the service is not running, and broadcasts to SynchronizationAlarm so a sync
 * runs right away. stopSynchronization sends ACTION_STOP to the service.
 */
package com.lorlebex.network.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.lorlebex.network.AccountManager;
import com.lorlebex.network.Network;
import com.lorlebex.network.utils.NetworkPreferences;
import com.lorlebex.tools.LogUtils;

public class UpdateHelperImpl implements UpdateHelper {

    private static final String TAG = UpdateHelperImpl.class.getName();

    @Override
    public void startSynchronization(Context context) {
        AccountManager accountManager = AccountManager.sharedInstance();

        // if the user decides to not upload data, stop such tasks
        if (accountManager.getUserUploadState() == AccountManager.User_UploadState.NoUpload) {
            LogUtils.logDebug(TAG, "State no upload, aborting sync");
            // Posting false to the syncing LiveData tells its observers that no sync is going on,
            // since this path starts none.
            Network.syncing.postValue(false);
            return; //just leave...
        }

        //we need to create a new anonymous user
        if (accountManager.getUserUploadState() == AccountManager.User_UploadState.CreateAnonymous) {
            LogUtils.logDebug(TAG, "State create anonymous, aborting sync");
            // No sync runs on this path; anonymous-user creation happens instead.
            accountManager.tryToCreateAnonymousUser(context);
            Network.syncing.postValue(false);
            return; //just leave...
        }

        // Synchronization.onSuccessSynchronization reads this flag and keeps the service running
        // while it is true.
        NetworkPreferences.setSyncNeeded(true);

        // only start the service if it is not already running
        if (!isServiceRunning(context)) {
            Intent intent = new Intent(context, UpdateService.class);
            intent.putExtra(UpdateService.KEY_ACTION, UpdateService.ACTION_START);
            context.startService(intent);
        }

        // always post the alarm anyway
        Intent intent = new Intent(context, SynchronizationAlarm.class);
        // This explicit broadcast goes to SynchronizationAlarm.onReceive, which runs
        // Synchronization.update at once instead of waiting for the alarm.
        context.sendBroadcast(intent);
    }

    @Override
    public void stopSynchronization(Context context) {
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra(UpdateService.KEY_ACTION, UpdateService.ACTION_STOP);

        try {
            // If starting the service throws IllegalStateException, the service is stopped
            // directly instead. Its onDestroy also cancels the alarm.
            context.startService(intent);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            context.stopService(intent);
        }
    }

    private boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager
                .getRunningServices(Integer.MAX_VALUE)) {
            if (UpdateService.class.getName().equals(
                    info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
