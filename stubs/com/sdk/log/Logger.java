/*
 * Stand-in for the "com.sdk" task SDK (not served here): writes to the Android log.
 */
package com.sdk.log;

public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
