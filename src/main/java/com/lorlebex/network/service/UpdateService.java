/*
 * Service that owns the SynchronizationAlarm. ACTION_START schedules the repeating sync alarm and
 * keeps the service sticky, ACTION_STOP cancels the alarm and stops the service, and onDestroy
 * cancels the alarm as well.
 */
package com.lorlebex.network.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lorlebex.tools.LogUtils;

public class UpdateService extends Service {

	private static final String TAG = UpdateService.class.getName();

	// Service actions
	static final String KEY_ACTION = "action";
	static final String ACTION_START = "start";
	static final String ACTION_STOP = "stop";

	// Alarm
	private SynchronizationAlarm mAlarm;

	public UpdateService() {
		mAlarm = new SynchronizationAlarm();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling here as well means the alarm does not outlive the service however it ends.
		mAlarm.stopAlarm(this.getApplicationContext());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, which Android passes when it recreates a sticky service, skips both
		// actions and returns START_NOT_STICKY.
		if (intent != null) {
			if (intent.hasExtra(KEY_ACTION)) {
				switch (intent.getStringExtra(KEY_ACTION)) {
				case ACTION_STOP:
					mAlarm.stopAlarm(getApplicationContext());
					stopSelf();
					return START_NOT_STICKY;
				case ACTION_START:
					mAlarm.startAlarm(getApplicationContext());
					return START_STICKY;
				default:
					LogUtils.logError(TAG,
							"Unknown action: " + intent.getStringExtra(KEY_ACTION));
				}
			} else {
				LogUtils.logError(TAG, "No ACTION was specified");
			}
		}
		return START_NOT_STICKY;
	}


}
