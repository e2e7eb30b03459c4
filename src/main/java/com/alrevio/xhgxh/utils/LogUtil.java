/*
 * Writes error logs under one tag; String.valueOf turns a null exception message into the text
 * "null".
 */
package com.alrevio.xhgxh.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "xhgxh";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }
}
