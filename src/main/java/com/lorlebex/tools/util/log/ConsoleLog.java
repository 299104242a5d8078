/*
 * Writes messages to the Android log, mapping each java.util.logging level to the matching Android
 * priority, after a filter hook that subclasses override.
 */
package com.lorlebex.tools.util.log;

import java.util.logging.Level;

/**
 * The console log.
 */
public class ConsoleLog implements Log {
	public static final ConsoleLog INSTANCE = new ConsoleLog();

	@Override
	public void log(Level level, String tag, String msg) {
		if (!isAllowed(level)) {
			return;
		}
		if (level == Level.SEVERE) {
			android.util.Log.e(tag, msg);
		} else if (level == Level.WARNING) {
			android.util.Log.w(tag, msg);
		} else if (level == Level.INFO) {
			android.util.Log.i(tag, msg);
		} else {
			// CONFIG, FINE and the levels below them all go to debug.
			android.util.Log.d(tag, msg);
		}
	}

	@Override
	public void logThrowable(String tag, String msg, Throwable throwable) {
		// Skips isAllowed, so throwables are logged at debug even under a filtering subclass.
		android.util.Log.d(tag, msg, throwable);
	}

	protected boolean isAllowed(Level level) {
		return true;
	}
}
