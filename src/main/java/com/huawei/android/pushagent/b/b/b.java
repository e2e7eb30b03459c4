package com.huawei.android.pushagent.b.b;

import com.huawei.android.pushagent.a.e;
import com.huawei.android.pushagent.c.c.f;

/**
 * Runs the lookup off the caller's thread. Any exception is only logged, so the thread ends
 * quietly with no retry.
 */
class b extends Thread {
    final a owner;

    b(a owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            e record = f.a(this.owner.d, this.owner.b());
            // With no stored record, a fresh one built from owner.d is checked instead.
            if (record == null) {
                record = new e(this.owner.d);
            }
            if (record.V()) {
                a.a(this.owner, record);
            } else {
                com.huawei.android.pushagent.c.a.e.b("PushLogSC2705", "query trs error:" + this.owner.a());
            }
        } catch (Exception e) {
            com.huawei.android.pushagent.c.a.e.c("PushLogSC2705", e.toString(), e);
        }
    }
}
