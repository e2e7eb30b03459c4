package com.huawei.android.pushagent.c.c;

import android.content.Context;

import com.huawei.android.pushagent.a.e;

/**
 * Stand-in for a Huawei push agent internal: the store of TRS records, in the preferences file
 * "push_trs", one record per name written as "host:port:validUntilMillis".
 */
public class f {
    public static final String PREFS = "push_trs";

    /** The record stored under name, or null where none is. */
    public static e a(Context context, String name) {
        String stored = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(name, null);
        if (stored == null) {
            return null;
        }
        String[] parts = stored.split(":");
        return new e(context.getPackageName(), parts[0], Integer.parseInt(parts[1]), Long.parseLong(parts[2]));
    }
}
