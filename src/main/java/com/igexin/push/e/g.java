package com.igexin.push.e;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.igexin.push.core.d_2;
import com.igexin.push.d.c.n;

import java.util.List;

/**
 * Binds one service under key b. Both callbacks act only while c_3.b_3 is d_2.active. Connect
 * registers the connection in c_3.g_2, and disconnect clears it along with its entries in c_3.h_2.
 */
class g implements ServiceConnection {
    final b a_4;
    final String b;
    final c c_3;

    g(c manager, b connection, String key) {
        this.c_3 = manager;
        this.a_4 = connection;
        this.b = key;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (this.c_3.b_3 == d_2.active) {
            try {
                this.a_4.a(com.igexin.sdk.aidl.a.a(service));
                // The connection is registered before onASNLConnected is called. A result of -1 or
                // any exception takes it out of g_2 again.
                this.c_3.g_2.put(this.b, this.a_4);
                if (this.a_4.c().onASNLConnected(this.a_4.a(), this.a_4.b(), this.b, 0) == -1) {
                    this.c_3.g_2.remove(this.b);
                } else if (com.igexin.push.core.g.l) {
                    this.a_4.c().onASNLNetworkConnected();
                }
            } catch (Exception e) {
                this.c_3.g_2.remove(this.b);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (this.c_3.b_3 == d_2.active) {
            b connection = (b) this.c_3.g_2.get(this.b);
            this.c_3.g_2.remove(this.b);
            if (connection == null) {
                // connect took it out again (-1 or an exception): nothing of it is left to clear
                return;
            }
            List boundKeys = c.access$3900(this.c_3, connection.e());
            if (boundKeys.size() != 0) {
                for (int i = 0; i < boundKeys.size(); i++) {
                    String entry = (String) boundKeys.get(i);
                    // For an "S-" entry, the text after the two-character prefix is parsed as a
                    // long id, so "S-42" gives 42. A tail that is not a number throws and ends the
                    // loop.
                    if (entry.startsWith("S-")) {
                        n message = new n();
                        message.a = Long.valueOf(Long.parseLong(entry.substring(2)));
                        com.igexin.push.core.f.a().g().a("S-" + message.a, message, true);
                    }
                    this.c_3.h_2.remove(entry);
                }
            }
        }
    }
}
