package com.igexin.push.e;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.igexin.push.core.d;
import com.igexin.push.d.c.n;

import java.util.List;

/**
 * Binds one service under key. Both callbacks act only while manager.state is d.active. Connect
 * registers the connection in manager.connections, and disconnect clears it along with its
 * entries in manager.boundEntries.
 */
class g implements ServiceConnection {
    final b connection;
    final String key;
    final c manager;

    g(c manager, b connection, String key) {
        this.manager = manager;
        this.connection = connection;
        this.key = key;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (this.manager.state == d.active) {
            try {
                this.connection.a(com.igexin.sdk.aidl.a.a(service));
                // The connection is registered before onASNLConnected is called. A result of -1 or
                // any exception takes it out of connections again.
                this.manager.connections.put(this.key, this.connection);
                if (this.connection.c().onASNLConnected(this.connection.a(), this.connection.b(), this.key, 0) == -1) {
                    this.manager.connections.remove(this.key);
                } else if (com.igexin.push.core.g.l) {
                    this.connection.c().onASNLNetworkConnected();
                }
            } catch (Exception e) {
                this.manager.connections.remove(this.key);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (this.manager.state == d.active) {
            b connection = this.manager.connections.get(this.key);
            this.manager.connections.remove(this.key);
            if (connection == null) {
                // connect took it out again (-1 or an exception): nothing of it is left to clear
                return;
            }
            List<String> boundKeys = c.boundKeys(this.manager, connection.e());
            if (boundKeys.size() != 0) {
                for (int i = 0; i < boundKeys.size(); i++) {
                    String entry = boundKeys.get(i);
                    // For an "S-" entry, the text after the two-character prefix is parsed as a
                    // long id, so "S-42" gives 42. A tail that is not a number throws and ends the
                    // loop.
                    if (entry.startsWith("S-")) {
                        n message = new n();
                        message.a = Long.valueOf(Long.parseLong(entry.substring(2)));
                        com.igexin.push.core.f.a().g().a("S-" + message.a, message, true);
                    }
                    this.manager.boundEntries.remove(entry);
                }
            }
        }
    }
}
