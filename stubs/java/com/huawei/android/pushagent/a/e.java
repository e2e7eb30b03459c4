package com.huawei.android.pushagent.a;

import android.content.Context;

/**
 * Stand-in for a Huawei push agent internal: a TRS record, the push server (host, port) that a TRS
 * answer gave for an app and the time it is good until. Made from a context alone it names the
 * app but no server yet. V() tells whether it is valid: a host, a port and a time not yet passed.
 */
public class e {
    public final String a;
    public final String b;
    public final int c;
    public final long d;

    public e(Context context) {
        this(context.getPackageName(), "", -1, 0);
    }

    public e(String packageName, String host, int port, long validUntil) {
        this.a = packageName;
        this.b = host;
        this.c = port;
        this.d = validUntil;
    }

    public boolean V() {
        return b != null && !b.isEmpty() && c > 0 && c < 65536 && d > System.currentTimeMillis();
    }
}
