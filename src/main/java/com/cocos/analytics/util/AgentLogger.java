/*
 * Static helpers that write to the Android log under one tag; printException passes the throwable
 * so its stack trace is logged.
 */
package com.cocos.analytics.util;

import android.util.Log;

public final class AgentLogger {

    private static final String TAG = "CAAgent";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void printException(Throwable e) {
        Log.e(TAG, e.toString(), e);
    }
}
