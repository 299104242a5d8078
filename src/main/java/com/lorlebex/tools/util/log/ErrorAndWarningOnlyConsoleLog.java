package com.lorlebex.tools.util.log;

import java.util.logging.Level;

/**
 * The same as {@link ConsoleLog} but only {@link Level#WARNING} and {@link Level#SEVERE} messages are logged, unless
 * {@link #debug} is true, in which case all messages are logged.
 */
public class ErrorAndWarningOnlyConsoleLog extends ConsoleLog {
	public static final ErrorAndWarningOnlyConsoleLog INSTANCE = new ErrorAndWarningOnlyConsoleLog();

	public static boolean debug = false;

	@Override
	protected boolean isAllowed(Level level) {
		// A null level is never logged, even in debug; otherwise WARNING (900) and above pass.
		return level != null && (debug || level.intValue() >= Level.WARNING.intValue());
	}
}
