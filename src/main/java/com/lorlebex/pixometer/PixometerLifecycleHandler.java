/*
 * Tracks how many activities are started and resumed, and uses that to run background services
 * only while the app is in use. The constructor starts SpeechService and the
 * ApplicationRunningAlarm at once. When the last started activity stops, a stop is posted one
 * minute later, and starting any activity before then cancels it. The mServicesRunning flag keeps
 * start and stop from running twice, and the static counters back isApplicationVisible and
 * isApplicationInForeground.
 */
package com.lorlebex.pixometer;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.lorlebex.network.service.ApplicationRunningAlarm;
import com.lorlebex.network.service.SynchronizationHelper;
import com.lorlebex.pixometer.service.SpeechService;
import com.lorlebex.tools.LogUtils;

public class PixometerLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = PixometerLifecycleHandler.class.getName();

    private static int resumed;
    private static int started;

    private boolean mServicesRunning = false;
    private ApplicationRunningAlarm mActiveAlarm;
    private Context mContext;

    /**
     * @param context
     *         the context used to start and stop the services
     */
    public PixometerLifecycleHandler(Context context) {
        mActiveAlarm = new ApplicationRunningAlarm();
        // Must be set before the run call below, which uses mContext. The handler and both
        // runnables are field initializers, so they already exist at this point.
        mContext = context;
        // Start services when the app is started
        // this enforces that the app is running on startup
        startServicesRunnable.run();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started == 0) {
            // This is the first activity to start after all were stopped, so it cancels the stop
            // posted in onActivityStopped. For example, leaving the app and returning within the
            // minute keeps the services running.
            handler.removeCallbacks(stopServicesRunnable);
        }

        // Restarts the services if the delayed stop has already run or an earlier start failed.
        if (!mServicesRunning) {
            startServicesRunnable.run();
        }
        ++started;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ++resumed;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        --resumed;
        LogUtils.logDebug(TAG, "application is in foreground: " + (resumed > 0));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        --started;
        LogUtils.logDebug(TAG, "application is visible: " + (started > 0));
        if (started <= 0) {
            // 60 * 1000 ms gives one minute of grace before the services are stopped.
            handler.postDelayed(stopServicesRunnable, 60 * 1000);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public static boolean isApplicationVisible() {
        return started > 0;
    }

    public static boolean isApplicationInForeground() {
        return resumed > 0;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates this object, so the
     * delayed stop runs on that thread.
     */
    private final Handler handler = new Handler();

    private Runnable stopServicesRunnable = new Runnable() {
        @Override
        public void run() {
            if (mServicesRunning) {
                mServicesRunning = false;
                // Stop all services.
                mContext.stopService(new Intent(mContext, SpeechService.class));
                // Stop the application running alarm.
                mActiveAlarm.stopAlarm(mContext);
                SynchronizationHelper.stopSynchronization(mContext);

                LogUtils.logDebug(TAG, "Application is in background - services were stopped");
            }
        }
    };

    private Runnable startServicesRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mServicesRunning) {
                try {
                    // Set before starting so that a repeated run is skipped. It is reset in the
                    // catch so the next onActivityStarted tries again.
                    mServicesRunning = true;
                    // Start the speech service.

                    ComponentName componentName = mContext.startService(new Intent(mContext, SpeechService.class));

                    // startService returns null when no matching service is found, and this case
                    // is logged, not thrown.
                    if (componentName != null) {
                        LogUtils.logDebug(TAG, "Started service: " + componentName.toString());
                    } else {
                        LogUtils.logError(TAG, "Could not start SpeechService!");
                    }
                    // Start the application running alarm (periodic sync while the app runs).
                    mActiveAlarm.startAlarm(mContext);

                } catch (IllegalStateException e) {
                    LogUtils.logError(TAG, "Could not start services. Will try again later.");
                    mServicesRunning = false;
                }
            }
        }
    };

}
