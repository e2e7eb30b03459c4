package com.igexin.push.e;

import android.content.Context;
import android.content.Intent;

import com.igexin.push.core.d;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for a Getui push SDK internal: the manager of bound push services: its state, its live
 * connections by key, and boundEntries, the entries that came through a bound service (entry ->
 * package of that service). a(...) binds a service, with a g as its connection.
 */
public class c {
    public volatile d state = d.active;
    public final Map<String, b> connections = new ConcurrentHashMap<>();
    public final Map<String, String> boundEntries = Collections.synchronizedMap(new LinkedHashMap<String, String>());

    public boolean a(Context context, Intent service, b connection, String key) {
        return context.bindService(service, new g(this, connection, key), Context.BIND_AUTO_CREATE);
    }

    /** The entries of boundEntries that came through the service of package servicePackage, in order. */
    static List<String> boundKeys(c manager, String servicePackage) {
        List<String> keys = new ArrayList<>();
        synchronized (manager.boundEntries) {
            for (Map.Entry<String, String> entry : manager.boundEntries.entrySet()) {
                if (entry.getValue().equals(servicePackage)) {
                    keys.add(entry.getKey());
                }
            }
        }
        return keys;
    }
}
