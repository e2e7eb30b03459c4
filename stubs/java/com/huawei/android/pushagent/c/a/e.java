package com.huawei.android.pushagent.c.a;

import android.util.Log;

/** Stand-in for a Huawei push agent internal: its log; b writes a warning, c an error with its cause. */
public class e {
    public static void b(String tag, String message) {
        Log.w(tag, message);
    }

    public static void c(String tag, String message, Throwable cause) {
        Log.e(tag, message, cause);
    }
}
