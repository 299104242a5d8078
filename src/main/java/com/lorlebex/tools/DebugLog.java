/*
 * Wraps android.util.Log so that debug, verbose and info output only appears in debug builds.
 * LEGACY_LOG adapts this to the project's Log interface by mapping java.util.logging levels onto
 * the Android calls.
 */
package com.lorlebex.tools;

import com.lorlebex.tools.util.log.Log;

import java.util.logging.Level;

public class DebugLog {

    public static void d(String TAG, String msg) {
        // BuildConfig.DEBUG is false in release builds, so these calls produce no output there.
        if( BuildConfig.DEBUG ) {
            android.util.Log.d(TAG,msg);
        }
    }

    public static void v(String TAG, String msg) {
        if( BuildConfig.DEBUG ) {
            android.util.Log.v(TAG,msg);
        }
    }

    public static void i(String TAG, String msg) {
        if( BuildConfig.DEBUG ) {
            android.util.Log.i(TAG,msg);
        }
    }

    /**
     * Adapter that lets code written against the Log interface write to Android logcat.
     */
    public static final Log LEGACY_LOG =
            new Log() {
                @Override
                public void log(Level level, String logTag, String logMessage) {
                    // SEVERE and WARNING are always logged. INFO and FINE go through the
                    // debug-only wrappers. Every other level, such as FINER or CONFIG, falls to
                    // verbose.
                    if (level == Level.SEVERE){
                        android.util.Log.e(logTag, logMessage);
                    } else if (level == Level.WARNING) {
                        android.util.Log.w(logTag, logMessage);
                    } else if (level == Level.INFO) {
                        DebugLog.i(logTag, logMessage);
                     } else if (level == Level.FINE) {
                        DebugLog.d(logTag, logMessage);
                    } else {
                        DebugLog.v(logTag, logMessage);
                    }
                }

                @Override
                public void logThrowable(String logTag, String logMessage, Throwable throwable) {
                    // Throwables are always logged at error level with their stack trace, whatever
                    // the build type.
                    android.util.Log.e(logTag, logMessage, throwable);
                }
            };

}
