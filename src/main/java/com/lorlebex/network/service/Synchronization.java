/*
 * Runs one AsyncUpdate and turns its listener callbacks into local broadcasts for the rest of the
 * app. update registers an inner receiver for cancel requests and starts the task, and success or
 * failure unregisters that receiver again. cancelSynchronization sends a cancel request on the
 * local INTENT_SYNCHRONIZATION channel, which reaches the inner receiver of a running instance.
 * The system-created instance's onReceive only forwards the cancel action onto that channel.
 */
package com.lorlebex.network.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorlebex.network.AccountManager;
import com.lorlebex.network.R;
import com.lorlebex.network.models.BaseErrorModel;
import com.lorlebex.network.utils.Connectivity;
import com.lorlebex.network.utils.NetworkPreferences;
import com.lorlebex.tools.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class Synchronization extends BroadcastReceiver implements
        AsyncUpdate.SynchronizationListener {

    public static final String INTENT_SYNCHRONIZATION = "com.lorlebex.network.service.synchronization";
    public static final String INTENT_STATE = "com.lorlebex.network.service.state";
    public static final String INTENT_STATE_PROGRESS = "com.lorlebex.network.service.state_progress";
    public static final String INTENT_STATE_PROGRESS_PROGRESS = "com.lorlebex.network.service.state_progress.progress";
    public static final String INTENT_STATE_PROGRESS_MAX = "com.lorlebex.network.service.state_progress.max";
    public static final String INTENT_STATE_STATE = "com.lorlebex.network.service.state.state";

    public static final String INTENT_START_NOTIFICATION = "com.lorlebex.network.service.start_notification";

    public static final String INTENT_ERROR = "com.lorlebex.network.service.errors";
    public static final String INTENT_ERROR_ERRORS = "com.lorlebex.network.service.error.errors";

    public static final String ACTION_CANCEL_SYNC = "com.lorlebex.network.service.synchronization.action_cancel_sync";
    public static final String EXTRA_ACTION = "com.lorlebex.network.service.synchronization.extra_action";

    private final String TAG = Synchronization.class.getName();
    /**
     * This is null on an instance built by the no-argument constructor. Such an instance serves
     * only onReceive, which takes its context from the call.
     */
    private final LocalBroadcastManager localBroadcastManager;
    private Context mContext;
    private AsyncUpdate asyncUpdate;

    /**
     * Needed for System
     */
    public Synchronization() {
        localBroadcastManager = null;
    }

    public Synchronization(Context context) {
        mContext = context.getApplicationContext();
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
    }

    private void registerReceiver() {
        localBroadcastManager.registerReceiver(receiver,
                new IntentFilter(INTENT_SYNCHRONIZATION));
    }

    private void unregisterReceiver() {
        localBroadcastManager.unregisterReceiver(receiver);
    }

    public void update() {
        if (Connectivity.isConnected(mContext)) {
            // Registering before the task starts lets a cancel broadcast sent while the task runs
            // reach this instance.
            registerReceiver();
            asyncUpdate = new AsyncUpdate(this);
            // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
            // queueing on the serial default executor.
            asyncUpdate.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mContext);
        } else {
            LogUtils.logDebug(TAG, "We don't have connection... Wait more!");
        }
    }

    /**
     * cancel(true) may interrupt the running task. Removing the receiver stops later cancel
     * broadcasts from reaching this instance.
     */
    public void cancel() {
        if (asyncUpdate != null) {
            asyncUpdate.cancel(true);
        }
        unregisterReceiver();
    }

    @Override
    public void onSuccessSynchronization() {
        unregisterReceiver();

        // UpdateHelperImpl.startSynchronization sets this flag to true. While it stays true, the
        // update service and its alarm keep running after a successful sync.
        if (!NetworkPreferences.getSyncNeeded()) {
            SynchronizationHelper.stopSynchronization(mContext);
            LogUtils.logDebug(TAG, "Synchronization successful! Stopping Service");
        } else {
            LogUtils.logDebug(TAG, "Synchronization successful! We will continue syncing");
        }
    }

    @Override
    public void onFailureSynchronization(List<BaseErrorModel> errors) {
        unregisterReceiver();

        // only the first non-null error is shown to the user
        for (BaseErrorModel error : errors) {
            if (error == null) {
                continue;
            }

            switch (error.getErrorStatus()) {
                case ACCOUNT_DOES_NOT_EXIST:
                    Toast.makeText(mContext,
                            String.format("%s: %s", mContext.getString(R.string.dialog_title_sync_failed), mContext.getString(R.string.dialog_message_account_does_not_exist)),
                            Toast.LENGTH_LONG)
                            .show();
                    break;
                case LOGGED_INTO_INACTIVE_ACCOUNT:
                case ACCOUNT_INACTIVE:
                    Toast.makeText(mContext,
                            String.format("%s: %s", mContext.getString(R.string.dialog_title_sync_failed), mContext.getString(R.string.dialog_message_account_inactive)),
                            Toast.LENGTH_LONG)
                            .show();

                    // update status after 'inactive' error
                    try {
                        // Any exception from the status check is caught and logged, so the summary
                        // log below still runs.
                        AccountManager.sharedInstance().checkAccountStatus(mContext);
                    } catch (Exception e) {
                        LogUtils.logThrowable(TAG, "Exception while trying to update account status after failed sync due to inactive account", e);
                    }
                    break;
                default:
                    Toast.makeText(mContext,
                            String.format("%s: %s", mContext.getString(R.string.dialog_title_sync_failed), error.getErrorMessage()),
                            Toast.LENGTH_LONG)
                            .show();
                    break;
            }
            // Leaving the loop here means that for [null, a WRONG_PASSWORD error, an
            // ACCOUNT_INACTIVE error] only WRONG_PASSWORD's own message is shown, through default.
            break;
        }

        // Every error, including those not shown as a toast, goes into one debug log entry. A null
        // entry or null message throws inside the try and is only logged, so the loop carries on.
        String errorMessage = "Error:\n";
        for (BaseErrorModel error : errors) {
            try {

                errorMessage = errorMessage.concat(error.getErrorMessage());
            } catch (Exception e) {
                LogUtils.logDebug(TAG, e.getLocalizedMessage());
            }
        }

        LogUtils.logDebug(TAG, errorMessage);
    }

    @Override
    public void startNotification() {
        // Each listener callback becomes a local broadcast, which only receivers inside this app
        // process can get.
        Intent intent = new Intent();
        intent.setAction(INTENT_START_NOTIFICATION);
        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void setState(AsyncUpdate.SynchronizationListener.SYNCHRONIZATION_STATE state) {
        Intent intent = new Intent();
        intent.setAction(INTENT_STATE);
        // The state enum is stored as a Serializable extra.
        intent.putExtra(INTENT_STATE_STATE, state);
        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void setStateProgress(int progress, int max) {
        Intent intent = new Intent();
        intent.setAction(INTENT_STATE_PROGRESS);
        intent.putExtra(INTENT_STATE_PROGRESS_PROGRESS, progress);
        intent.putExtra(INTENT_STATE_PROGRESS_MAX, max);
        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void setErrors(List<BaseErrorModel> errors) {
        Intent intent = new Intent();
        intent.setAction(INTENT_ERROR);
        intent.putParcelableArrayListExtra(INTENT_ERROR_ERRORS,
                new ArrayList<>(errors));
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Reaches each Synchronization whose inner receiver is registered at that moment, that is, one
     * whose update is running. With none registered, the broadcast has no effect.
     */
    public static void cancelSynchronization(Context context) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
        Intent intent = new Intent();
        intent.setAction(INTENT_SYNCHRONIZATION);
        intent.putExtra(EXTRA_ACTION, ACTION_CANCEL_SYNC);
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Listens on the local INTENT_SYNCHRONIZATION channel and cancels this instance's own task. It
     * is registered and unregistered around each update.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.hasExtra(EXTRA_ACTION)) {
                switch (intent.getStringExtra(EXTRA_ACTION)) {
                    case ACTION_CANCEL_SYNC:
                        cancel();
                        break;
                    default:
                        LogUtils.logError(TAG, "Unknown action: " + intent.getStringExtra(EXTRA_ACTION));
                }
            }
        }

    };

    /**
     * Entry point for system-delivered broadcasts. It leaves this instance's fields alone and
     * forwards the cancel action onto the local channel, where running instances pick it up.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.hasExtra(EXTRA_ACTION)) {
            String action = intent.getStringExtra(EXTRA_ACTION);

            switch (action) {
                case ACTION_CANCEL_SYNC:
                    cancelSynchronization(context);
                    break;
                default:
                    LogUtils.logError(TAG, "Unknown action: " + intent.getStringExtra(EXTRA_ACTION));
            }
        }
    }
}
