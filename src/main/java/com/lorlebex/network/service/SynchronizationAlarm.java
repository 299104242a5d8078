/*
 * Runs a sync every 30 minutes. startAlarm schedules this receiver on a repeating AlarmManager
 * alarm that first fires at once. Each firing builds a new Synchronization from the context and
 * calls update, and stopAlarm cancels the schedule.
 */
package com.lorlebex.network.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorlebex.tools.LogUtils;

public class SynchronizationAlarm extends BroadcastReceiver {

	private static final String TAG = SynchronizationAlarm.class.getName();
	private static final int MINUTE_COUNT = 30; // sync interval in minutes

	@Override
	public void onReceive(Context context, Intent intent) {
		// A fresh instance per firing gives each run its own task and its own cancel receiver.
		Synchronization synchronization = new Synchronization(context);
		LogUtils.logDebug(TAG, "Synchronization Alarm went off!");
		synchronization.update();
	}

	public void startAlarm(Context context) {
		LogUtils.logDebug(TAG, "starting Synchronization Alarm manager");
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(context, SynchronizationAlarm.class);
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, i,
				PendingIntent.FLAG_CANCEL_CURRENT);
		// 30 × 1000 × 60 = 1800000 ms.
		int intervalMillis = MINUTE_COUNT * 1000 * 60;
		am.setRepeating(AlarmManager.RTC, System.currentTimeMillis(),
				intervalMillis, pi);
	}

	public void stopAlarm(Context context) {
		LogUtils.logDebug(TAG, "stopping Synchronization Alarm manager");
		Intent i = new Intent(context, SynchronizationAlarm.class);
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		am.cancel(pi);
	}
}
