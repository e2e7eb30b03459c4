package com.igexin.push.e;

import android.content.Context;
import android.content.Intent;

import com.igexin.push.core.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for a Getui push SDK internal: the manager of bound push services. b_3 is its state,
 * g_2 its live connections by key, h_2 the entries that came through a bound service (entry ->
 * package of that service). a(...) binds a service, with a g as its connection.
 */
public class c {
    public volatile d_2 b_3 = d_2.active;
    public final Map<String, b> g_2 = new ConcurrentHashMap<>();
    public final Map<String, String> h_2 = Collections.synchronizedMap(new LinkedHashMap<String, String>());

    public boolean a(Context context, Intent service, b connection, String key) {
        return context.bindService(service, new g(this, connection, key), Context.BIND_AUTO_CREATE);
    }

    /** The entries of h_2 that came through the service of package servicePackage, in order. */
    static List<String> access$3900(c manager, String servicePackage) {
        List<String> keys = new ArrayList<>();
        synchronized (manager.h_2) {
            for (Map.Entry<String, String> entry : manager.h_2.entrySet()) {
                if (entry.getValue().equals(servicePackage)) {
                    keys.add(entry.getKey());
                }
            }
        }
        return keys;
    }
}
