package com.igexin.push.core;

import com.igexin.push.d.c.n;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for a Getui push SDK internal: the push core (one per process). g() gives its sender,
 * whose a(key, message, replace) queues a message to be sent, under its key, in b.
 */
public class f {
    private static final f INSTANCE = new f();

    /** Messages waiting to be sent, by key, in the order they came. */
    public final Map<String, n> b = Collections.synchronizedMap(new LinkedHashMap<String, n>());

    public static f a() {
        return INSTANCE;
    }

    public f g() {
        return this;
    }

    /** Queues message under key; replace says whether it takes the place of one already queued there. */
    public void a(String key, n message, boolean replace) {
        synchronized (b) {
            if (replace || !b.containsKey(key)) {
                b.put(key, message);
            }
        }
    }
}
