package com.lorlebex.network.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorlebex.network.AccountManager;
import com.lorlebex.tools.LogUtils;

/**
 * Polls the account status repeatedly until stopped.
 */
public class PollAccountStatusAlarm extends BroadcastReceiver {
	
	private static final String TAG = PollAccountStatusAlarm.class.getName();
	/**
	 * Converted to milliseconds below, so 10 becomes 10000.
	 */
	private static final int SECONDS_COUNT = 10; // polling interval in seconds
	private static int intervalMillis = SECONDS_COUNT * 1000;
	/**
	 * Static, so it lives only as long as the process. In a fresh process it is true again and the
	 * chain is not re-armed.
	 */
	private static boolean shouldStop = true; // for stopping this polling if not needed

	@Override
	public void onReceive(Context context, Intent intent) {
		// For our recurring task, we'll just get our account status
		LogUtils.logDebug(TAG, "PollAccountStatus Alarm went off!");

		AccountManager accountManager = AccountManager.sharedInstance();
		//do not update if not possible
		if (accountManager != null) {
			accountManager.checkAccountStatus(context);
			accountManager.checkInactiveAccountStatus(context);
		} else {
			LogUtils.logDebug(TAG, "AccountManager not available");
		}
		
		// keep polling until stopped
		if(!shouldStop){
			// Each alarm is one-shot (set, not setRepeating). Polling continues only because every
			// delivery schedules the next one.
			scheduleNextAlarm(context);
		}
	}

    /**
     * Start alarm
     */
	public void startAlarm(Context context) {
		LogUtils.logDebug(TAG, "starting AccountStatus polling");
		// start
		shouldStop = false;
		// schedule first alarm
		scheduleNextAlarm(context);
	}
	
	/**
	 * Schedule next alarm for the next interval
	 */
	private void scheduleNextAlarm(Context context){
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(context, PollAccountStatusAlarm.class);
		PendingIntent pi = PendingIntent.getBroadcast(context, 1, i, 0);
		// Request code 1 keeps this PendingIntent apart from other code-0 broadcasts.
		am.set(AlarmManager.RTC, System.currentTimeMillis() + intervalMillis, pi);
	}
	
	/**
     * Stop Alarm
	 */
	public void stopAlarm(Context context) {
		LogUtils.logDebug(TAG, "stopping AccountStatus polling");
		Intent i = new Intent(context, PollAccountStatusAlarm.class);
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
		// Clearing the flag makes a delivery that is already pending the last one, even if cancel
		// misses it.
		shouldStop = true;
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(pi);
	}
}
