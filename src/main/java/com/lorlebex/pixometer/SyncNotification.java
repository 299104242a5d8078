/*
 * Turns local broadcasts about a synchronization run (current stage, progress within that stage,
 * list of errors) into one Android notification that is updated in place. onReceive stores each
 * broadcast's values and then queues an AsyncNotification on a one-thread executor whose queue
 * holds one task, so a burst of broadcasts leaves at most one rebuild waiting. sendNotification
 * limits posts to one every 500 ms, and getNotification reads the shared fields at that moment to
 * build either a progress view with a cancel action or, once the state is FINISH, a completed or
 * problems view. No updates arrive until registerReceiver is called; unregisterReceiver stops
 * them.
 */
package com.lorlebex.pixometer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorlebex.network.models.BaseErrorModel;
import com.lorlebex.network.service.AsyncUpdate;
import com.lorlebex.network.service.Synchronization;
import com.lorlebex.pixometer.ui.login.views.LoginActivity;
import com.lorlebex.tools.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SyncNotification extends BroadcastReceiver {

    /**
     * Every post uses this one ID, so each update replaces the shown notification instead of
     * adding another.
     */
    private static final int NOTIFICATION_ID = 1;

    /**
     * The same ID is used to create the channel and to build every notification, so the two must
     * stay equal.
     */
    private static final String CHANNEL_ID = SyncNotification.class.getSimpleName();
    /**
     * Guarded by errorListLock, not by the instance monitor; readers take a copy through
     * getErrors.
     */
    private List<BaseErrorModel> errors = new ArrayList<>();
    private Context context;
    /**
     * Stays at this stage until the first state broadcast arrives.
     */
    private AsyncUpdate.SynchronizationListener.SYNCHRONIZATION_STATE state = AsyncUpdate.SynchronizationListener.SYNCHRONIZATION_STATE.POST_IMAGES;
    private int stateProgress;
    /**
     * A max of 0 means the stage size is unknown; setState resets it to 0 at every stage change.
     */
    private int stateProgressMax;
    private final Object errorListLock = new Object();
    private NotificationManager manager;
    /**
     * Together with lastNotificationSend, this drives the 500 ms throttle in sendNotification.
     */
    private boolean waitingToSendNextNotification;
    private long lastNotificationSend;

    public SyncNotification(Context context) {
        this.context = context;
        createNotificationChannel();
    }

    public void registerReceiver() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
        // The start_notification action has no case in onReceive, so it only triggers a redraw
        // with the current state.
        broadcastManager.registerReceiver(this, new IntentFilter("com.lorlebex.network.service.start_notification"));
        broadcastManager.registerReceiver(this, new IntentFilter("com.lorlebex.network.service.state"));
        broadcastManager.registerReceiver(this, new IntentFilter("com.lorlebex.network.service.state_progress"));
        broadcastManager.registerReceiver(this, new IntentFilter("com.lorlebex.network.service.errors"));
    }

    public void unregisterReceiver() {
        LocalBroadcastManager.getInstance(context.getApplicationContext()).unregisterReceiver(this);
    }

    @Override
    public synchronized void onReceive(Context context, Intent intent) {
        // requireNonNull throws for a broadcast without an action. Any action that matches no case
        // still falls through to the redraw below.
        switch (Objects.requireNonNull(intent.getAction())) {
            case "com.lorlebex.network.service.state":
                setState((AsyncUpdate.SynchronizationListener.SYNCHRONIZATION_STATE)
                        intent.getSerializableExtra("com.lorlebex.network.service.state.state"));
                break;
            case "com.lorlebex.network.service.state_progress":
                setStateProgress(intent.getIntExtra("com.lorlebex.network.service.state_progress.progress", 0),
                        intent.getIntExtra("com.lorlebex.network.service.state_progress.max", Integer.MAX_VALUE));
                break;
            case "com.lorlebex.network.service.errors":
                setErrors(intent.getParcelableArrayListExtra("com.lorlebex.network.service.error.errors"));
                break;
        }
        // A new task is queued per broadcast. The executor discards the oldest waiting task, which
        // loses nothing because each task reads the latest fields when it runs.
        new AsyncNotification(this).executeOnExecutor(AsyncNotification.SINGLE_NOTIFICATION_THREAD_POOL);
    }

    private Notification getNotification() {
        //Filter error Messages
        List<BaseErrorModel> errors = getErrors();
        // Keeps at most 10 distinct messages in first-seen order. For example, errors with
        // messages A, B, A, C give "A\nB\nC\n".
        Set<String> uniqueMessages = new LinkedHashSet<>(10);
        for (BaseErrorModel error : errors) {
            uniqueMessages.add(error.getErrorMessage());
            if (uniqueMessages.size() >= 10)
                break;
        }
        StringBuilder errorsBuilder = new StringBuilder();
        for (String message : uniqueMessages) {
            errorsBuilder.append(message);
            errorsBuilder.append("\n");
        }

        Intent loginActivityIntent = new Intent(context, LoginActivity.class);
        loginActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // If creating the PendingIntent throws, contentIntent stays null and tapping the
        // notification does nothing.
        PendingIntent contentIntent = null;
        try {
            contentIntent = PendingIntent.getActivity(context, 0, loginActivityIntent, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setPriority(NotificationCompat.PRIORITY_LOW)
                        .setCategory(NotificationCompat.CATEGORY_PROGRESS)
                        .setVisibility(Notification.VISIBILITY_PRIVATE)
                        .setContentIntent(contentIntent);

        if (this.state != AsyncUpdate.SynchronizationListener.SYNCHRONIZATION_STATE.FINISH) {
            String stateText = getSubProgressText();
            String progressText = "";
            //Calculate Progress
            int progress = stateProgressMax > 0 ? stateProgress : 0;
            int stateMax = stateProgressMax > 0 ? stateProgressMax : 1;

            // The cancel button sends a broadcast to Synchronization carrying the cancel-sync
            // action extra.
            Intent cancelSyncIntent = new Intent(context, Synchronization.class);
            cancelSyncIntent.setAction("com.lorlebex.network.service.synchronization");
            cancelSyncIntent.putExtra("com.lorlebex.network.service.synchronization.extra_action",
                    "com.lorlebex.network.service.synchronization.action_cancel_sync");
            PendingIntent cancelSync = null;
            try {
                cancelSync = PendingIntent.getBroadcast(context, 0, cancelSyncIntent, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //Generate notification
            builder.setSmallIcon(R.drawable.ic_sync)
                    .setContentTitle(stateText)
                    .setProgress(10 * stateMax, getPositionOfState(state) * stateMax + progress, false)
                    .addAction(R.drawable.ic_cancel, context.getString(android.R.string.cancel), cancelSync);
            // The "n/max" text is shown only while the stage size is known and not yet reached.
            if (stateProgressMax > 0 && stateProgress < stateProgressMax) {
                progressText = stateProgress + "/" + stateProgressMax;
                builder.setContentText(progressText);
            }
            // The expanded text puts the progress line first and then the error list, with a
            // newline between them only when both are present.
            StringBuilder contentStringBuilder = new StringBuilder();
            if(!progressText.isEmpty()) {
                contentStringBuilder.append(progressText);
            }
            if(!progressText.isEmpty() && !errorsBuilder.toString().isEmpty())
                contentStringBuilder.append("\n");
            if(!errorsBuilder.toString().isEmpty()) {
                contentStringBuilder.append(errorsBuilder.toString());
            }
            if(!contentStringBuilder.toString().isEmpty()) {
                builder.setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(contentStringBuilder.toString()));
            }

        } else {
            // After FINISH, whether the live error list is empty decides between the completed
            // view and the problems view.
            if (errors.size() == 0) {
                //Success notification
                builder
                        .setSmallIcon(R.drawable.ic_done)
                        .setContentTitle(context.getString(R.string.synchronization_completed))
                        .setAutoCancel(true);
                if (!errorsBuilder.toString().isEmpty()) {
                    builder.setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(errorsBuilder.toString()));
                }
            } else {
                //Error notification
                builder
                        .setSmallIcon(R.drawable.ic_sync_problem)
                        .setContentTitle(context.getString(R.string.synchronization_problems))
                        .setAutoCancel(true)
                        .setProgress(0, 0, false);
                if (!errorsBuilder.toString().isEmpty()) {
                    builder.setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(errorsBuilder.toString()));
                }

            }
        }

        return builder.build();
    }

    /**
     * Maps the current stage to its label. Any state without a case here, including FINISH, keeps
     * the generic synchronizing-data text.
     */
    private String getSubProgressText() {
        String stateText = context.getString(R.string.synchronizing_data);
        switch (state) {

            case SYNC_BUILDINGS:
                stateText = context.getString(R.string.receiving_buildings);
                break;
            case SYNC_TOURS:
                stateText = context.getString(R.string.receiving_packets);
                break;
            case SYNC_METERS:
                stateText = context.getString(R.string.receiving_meters);
                break;
            case SYNC_REQUESTS:
                stateText = context.getString(R.string.receiving_requests);
                break;
            case SYNC_READINGS:
                stateText = context.getString(R.string.receiving_reading_results);
                break;
            case PATCH_BUILDINGS:
                stateText = context.getString(R.string.sending_buildings);
                break;
            case PATCH_METERS:
                stateText = context.getString(R.string.sending_meters);
                break;
            case PATCH_REQUESTS:
                stateText = context.getString(R.string.sending_requests);
                break;
            case POST_IMAGES:
                stateText = context.getString(R.string.sending_photos);
                break;
            case POST_READINGS:
                stateText = context.getString(R.string.sending_reading_results);
                break;
            default:
                break;

        }
        return stateText;
    }

    /**
     * Runs on the executor thread, so sleeping here does not block the receiver. For example, a
     * post made 200 ms after the last one sleeps 300 ms first, and a call made while the flag is
     * set returns without posting.
     */
    private void sendNotification() {
        long now = System.currentTimeMillis();
        long diff = now - lastNotificationSend;
        if (!waitingToSendNextNotification) {
            waitingToSendNextNotification = true;
            if (diff < 500) {
                try {
                    Thread.sleep(500 - diff);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            sendNotificationNow();
            waitingToSendNextNotification = false;
        }

    }

    /**
     * unthrottled notification.
     */
    private void sendNotificationNow() {
        // The notification is built from the fields as they are after any sleep, so the newest
        // state is shown.
        getManager().notify(NOTIFICATION_ID, getNotification());
        lastNotificationSend = System.currentTimeMillis();
    }

    /**
     * create the notification channel necessary for API 26 and higher
     */
    private void createNotificationChannel() {
        // Channels exist only on API 26+; on older versions the builder's low priority takes the
        // place of the channel's low importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            String name = Utils.getAppLabel(context);
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            getManager().createNotificationChannel(mChannel);
        }
    }

    /**
     * Resets progress to 0 of 0, so the previous stage's count is not shown against the new stage.
     * It shares the instance monitor with onReceive and setStateProgress.
     */
    public synchronized void setState(AsyncUpdate.SynchronizationListener.SYNCHRONIZATION_STATE state) {
        this.state = state;
        stateProgress = 0;
        stateProgressMax = 0;
    }

    /**
     * Replaces the whole list instead of appending, so each errors broadcast must carry the full
     * current list.
     */
    public void setErrors(List<BaseErrorModel> errors) {
        synchronized (errorListLock) {
            this.errors.clear();
            this.errors.addAll(errors);
        }
    }

    /**
     * Returns a copy, so getNotification can loop over it without holding the lock.
     */
    public List<BaseErrorModel> getErrors() {
        synchronized (errorListLock) {
            return new ArrayList<>(errors);
        }
    }

    public synchronized void setStateProgress(int stateProgress, int stateProgressMax) {
        this.stateProgress = stateProgress;
        this.stateProgressMax = stateProgressMax;
    }

    private int getPositionOfState(AsyncUpdate.SynchronizationListener.SYNCHRONIZATION_STATE state) {
        // Gives the enum's declaration index, which sets which of the ten bar slots the stage
        // fills.
        return Arrays.asList(AsyncUpdate.SynchronizationListener.SYNCHRONIZATION_STATE.values()).indexOf(state);
    }

    /**
     * @return lazy loaded instance of NotificationManager.
     */
    private NotificationManager getManager() {
        // Created on first use; the constructor needs it when it makes the channel.
        if (manager == null) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    /**
     * Moves sendNotification, with its sleep and notify call, off the thread that delivers
     * broadcasts.
     */
    static class AsyncNotification extends AsyncTask<Void, Void, Void> {

        static ThreadPoolExecutor SINGLE_NOTIFICATION_THREAD_POOL;
        private static ArrayBlockingQueue<Runnable> SINGLE_NOTIFICATION_QUEUE = new ArrayBlockingQueue<>(1, true);

        static {

            // One thread and a fair queue of capacity one, so at most one rebuild runs and one
            // waits at any time.
            SINGLE_NOTIFICATION_THREAD_POOL = new ThreadPoolExecutor(1, 1, 3, TimeUnit.SECONDS, SINGLE_NOTIFICATION_QUEUE);
            // When a rebuild is running and one is already waiting, the waiting one is dropped in
            // favour of the new one.
            SINGLE_NOTIFICATION_THREAD_POOL.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardOldestPolicy());
        }

        private SyncNotification notification;

        AsyncNotification(SyncNotification notification) {
            this.notification = notification;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            notification.sendNotification();
            return null;
        }
    }


}
