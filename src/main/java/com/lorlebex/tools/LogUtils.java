/*
 * Logging helpers that, on every call, pass Log.class to ToolsInjector.i and forward the message
 * to the returned Log with a java.util.logging level. The Android output then depends on whichever
 * Log implementation is returned.
 */
package com.lorlebex.tools;

import com.lorlebex.tools.util.log.Log;

import java.util.logging.Level;

public class LogUtils {

    public static void logError(String tag, String message) {
        ToolsInjector.i(Log.class).log(Level.SEVERE, tag, message);
    }

    public static void logWarning(String tag, String message) {
        ToolsInjector.i(Log.class).log(Level.WARNING, tag, message);
    }

    public static void logDebug(String tag, String message) {
        ToolsInjector.i(Log.class).log(Level.FINE, tag, message);
    }

    public static void logInfo(String tag, String message) {
        ToolsInjector.i(Log.class).log(Level.INFO, tag, message);
    }

    public static void logVerbose(String tag, String message) {
        // Verbose maps to FINER. With DebugLog.LEGACY_LOG, that level lands in the verbose branch.
        ToolsInjector.i(Log.class).log(Level.FINER, tag, message);
    }

    public static void logThrowable(String tag, String message, Throwable throwable) {
        ToolsInjector.i(Log.class).logThrowable(tag, message, throwable);
    }

}
