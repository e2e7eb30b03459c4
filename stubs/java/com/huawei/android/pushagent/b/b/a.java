package com.huawei.android.pushagent.b.b;

import android.content.Context;

import com.huawei.android.pushagent.a.e;

/**
 * Stand-in for a Huawei push agent internal: the owner of one TRS query (the lookup of the push
 * server that a TRS host names). c() runs the query on its own thread (b); a valid record that it
 * finds is applied here, in g.
 */
public class a {
    public final Context d;
    private final String trsHost;
    public volatile e g;

    public a(Context context, String trsHost) {
        this.d = context;
        this.trsHost = trsHost;
    }

    /** The TRS host queried. */
    public String a() {
        return trsHost;
    }

    /** The name under which the answer for this TRS host is stored. */
    public String b() {
        return "trs_" + trsHost;
    }

    /** Starts the query off the caller's thread and gives back its thread. */
    public Thread c() {
        Thread query = new b(this, "PushTrsQuery");
        query.start();
        return query;
    }

    static void a(a owner, e record) {
        owner.g = record;
    }
}
