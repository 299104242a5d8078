/*
 * Runs a repeating alarm that triggers synchronization at the user's sync frequency. startAlarm
 * schedules this receiver through AlarmManager, and each firing reaches onReceive. onReceive
 * starts a sync only for a logged-in user with an active account. stopAlarm cancels the alarm by
 * rebuilding an equal PendingIntent.
 */
package com.lorlebex.network.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorlebex.network.AccountManager;
import com.lorlebex.network.utils.NetworkPreferences;
import com.lorlebex.tools.LogUtils;

public class ApplicationRunningAlarm extends BroadcastReceiver {

	private static final String TAG = ApplicationRunningAlarm.class.getName();

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtils.logDebug(TAG, "Application Alarm went off!");

		AccountManager accountManager = AccountManager.sharedInstance();
		boolean loggedIn = accountManager.isLoggedIn();
		boolean statusActive = accountManager.getNetworkAccountStatus() == AccountManager.Network_AccountStatus.Network_AccountStatus_Active;

		// we update only if we are logged in and have an active account
		if (loggedIn && statusActive) {
			SynchronizationHelper.startSynchronization(context);
		}
	}

	public void startAlarm(Context context) {
		LogUtils.logInfo(TAG, "starting Application Alarm manager");
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(context, ApplicationRunningAlarm.class);
		// This component and request code 0 must stay the same as in stopAlarm, because
		// AlarmManager.cancel matches the PendingIntent by them.
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
		int millisToMinute = 60 * 1000;
		// getSyncFrequency is in minutes; for example, 15 gives 15 × 60000 = 900000 ms.
		int interval = NetworkPreferences.getSyncFrequency()
				* millisToMinute;
		// first run immediately, then repeat every sync interval
		am.setRepeating(AlarmManager.RTC, System.currentTimeMillis(),
				interval, pi);
	}

	public void stopAlarm(Context context) {
		LogUtils.logInfo(TAG, "stopping Application Alarm manager");
		Intent i = new Intent(context, ApplicationRunningAlarm.class);
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		am.cancel(pi);
	}

	/**
	 * Restart the alarm with the current sync interval
	 */
	public void restartAlarm(Context context) {
		// Cancelling first removes the schedule built with the old interval before startAlarm
		// reads the current frequency.
		stopAlarm(context);
		startAlarm(context);
	}

}
