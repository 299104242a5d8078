package com.lorlebex.tools.util.log;

import com.lorlebex.tools.util.Injectable;

import java.util.logging.Level;

/**
 * Log interface.
 */
public interface Log extends Injectable {

	/**
	 * Logs the given message.
	 */
	public void log(Level level, String tag, String msg);

	/**
	 * Logs the given message with its <code>throwable</code>.
	 */
	public void logThrowable(String tag, String msg, Throwable throwable);
}
