/*
 * Both methods write under one tag only while the static debug flag is true; String.valueOf prints
 * a null message as "null".
 */
package com.rentera.frame.tool.log;

import android.util.Log;

/**
 * Logging that BaseApplication.initLog switches on or off.
 */
public class FlyLog {
    private static final String TAG = "FlyLog";
    public static boolean debug = true;

    public static void i(String msg) {
        if (debug) Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        if (debug) Log.e(TAG, String.valueOf(msg));
    }
}
