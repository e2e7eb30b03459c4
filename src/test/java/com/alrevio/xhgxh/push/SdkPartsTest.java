/*
 * Exercises SDK classes directly: a stored address record read back from preferences, a connection
 * manager bound to fake push services in this process, the user table behind UserDao, and the
 * Retrofit helper. Services are faked by registering one Binder per component with Robolectric, so
 * bindService delivers it without another process. Log output is checked through ShadowLog.
 */
package com.alrevio.xhgxh.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.alrevio.xhgxh.AppTestBase;
import com.huawei.android.pushagent.c.c.f;
import com.hyphenate.easeui.db.UserDao;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.retrofit.EaseRetrofitHelper;
import com.igexin.push.core.d;
import com.igexin.push.e.b;
import com.igexin.push.e.c;
import com.igexin.sdk.aidl.a;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The single SDK classes of the first commit, each through the parts it calls. */
public class SdkPartsTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    private com.huawei.android.pushagent.b.b.a trsQuery(String host, String stored) throws InterruptedException {
        if (stored != null) {
            // commit writes synchronously, so the record is in place before the constructor below
            // runs; the key is "trs_" plus the host, and the tests store
            // "host:port:expiry-millis".
            prefs(f.PREFS).edit().putString("trs_" + host, stored).commit();
        }
        com.huawei.android.pushagent.b.b.a owner = new com.huawei.android.pushagent.b.b.a(app, host);
        // Waits at most 10 000 ms for what c() returns to finish before the caller inspects the
        // result.
        owner.c().join(10_000);
        return owner;
    }

    private static boolean logged(String text) {
        // Compares whole messages exactly, so "query trs error:trs1" would not match a log for a
        // host such as trs10.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PushLogSC2705")) {
            if (item.msg.equals(text)) return true;
        }
        return false;
    }

    @Test
    public void trsQueryAppliesAValidStoredRecordAndLogsAMissingOrInvalidOne() throws Exception {
        // One hour ahead of now; the expired case instead stores 1000 ms after the epoch, which is
        // long past.
        long future = System.currentTimeMillis() + 3_600_000;
        com.huawei.android.pushagent.b.b.a valid = trsQuery("trs1", "push1.example:5223:" + future);
        // The test expects the host and port of a record whose expiry is still ahead to show up in
        // g.
        assertEquals("push1.example", valid.g.b);
        assertEquals(5223, valid.g.c);

        com.huawei.android.pushagent.b.b.a missing = trsQuery("trs2", null);
        assertNull(missing.g);
        assertTrue(logged("query trs error:trs2"));

        com.huawei.android.pushagent.b.b.a expired = trsQuery("trs3", "push3.example:5223:1000");
        assertNull(expired.g);
        assertTrue(logged("query trs error:trs3"));
        // The error log must name only the failing hosts, never the one with a valid record.
        assertFalse(logged("query trs error:trs1"));
    }

    /** A bound push service in this process that answers onASNLConnected with a given value. */
    static class Remote extends Binder implements a {
        /**
         * Value returned from onASNLConnected; the tests use 0 for a service that accepts and -1
         * for one that refuses.
         */
        final int answer;
        boolean networkConnected;

        Remote(int answer) {
            this.answer = answer;
            // attachInterface makes queryLocalInterface(DESCRIPTOR) return this object, so code
            // asking the binder for the interface gets the object itself instead of a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public int onASNLConnected(String packageName, String appId, String key, int flags) {
            return answer;
        }

        @Override
        public void onASNLNetworkConnected() {
            networkConnected = true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    private Intent serviceOf(String pkg, IBinder binder) {
        ComponentName name = new ComponentName(pkg, pkg + ".PushService");
        Intent intent = new Intent().setComponent(name);
        // Robolectric answers a bindService for this intent by connecting the given binder under
        // this component name.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, binder);
        return intent;
    }

    @Test
    public void boundServiceConnectionRegistersRefusesAndDisconnects() {
        // Static state shared across tests, so the map is cleared and the flag set before the
        // manager is created.
        com.igexin.push.core.f.a().b.clear();
        com.igexin.push.core.g.l = true;
        c manager = new c();
        assertSame(d.active, manager.state);

        Remote accepting = new Remote(0);
        b connection = new b(app.getPackageName(), "app1", "com.other.push");
        manager.a(app, serviceOf("com.other.push", accepting), connection, "k1");
        manager.a(app, serviceOf("com.refusing.push", new Remote(-1)),
                new b(app.getPackageName(), "app1", "com.refusing.push"), "k2");
        // Binding answers come through the main looper, so their effects are only seen after
        // idle().
        idle();
        assertSame(connection, manager.connections.get("k1"));
        assertSame(accepting, connection.c());
        assertTrue(accepting.networkConnected);
        assertFalse(manager.connections.containsKey("k2"));

        // Two entries belong to the package about to disconnect and one to another package, which
        // must survive the disconnect.
        manager.boundEntries.put("S-42", "com.other.push");
        manager.boundEntries.put("T-5", "com.other.push");
        manager.boundEntries.put("S-7", "com.third.push");
        // Index 0 is the first binding made above, the one for com.other.push.
        shadowOf(app).getBoundServiceConnections().get(0)
                .onServiceDisconnected(new ComponentName("com.other.push", "com.other.push.PushService"));
        assertFalse(manager.connections.containsKey("k1"));
        assertEquals(1, manager.boundEntries.size());
        assertTrue(manager.boundEntries.containsKey("S-7"));
        // Of the two removed entries only "S-42" is expected in the shared map, with 42 taken from
        // after the dash; "T-5" leaves nothing there.
        assertEquals(1, com.igexin.push.core.f.a().b.size());
        assertEquals(Long.valueOf(42), com.igexin.push.core.f.a().b.get("S-42").a);

        // the refusing service goes too, after connect had already taken it out of connections
        shadowOf(app).getBoundServiceConnections().get(1)
                .onServiceDisconnected(new ComponentName("com.refusing.push", "com.refusing.push.PushService"));
        // Still one entry: the refusing package had nothing in boundEntries, and com.third.push is
        // untouched.
        assertEquals(1, manager.boundEntries.size());
    }

    @Test
    public void userDaoStoresUsersInTheAppDatabase() {
        UserDao dao = UserDao.getInstance(app);
        // The table may already hold rows from an earlier run, so the test starts from an empty
        // one.
        dao.deleteAll();
        EaseUser user = new EaseUser("13800000001");
        user.setNickname("小明");
        user.setAvatar("a1.png");
        dao.insertUser(user);
        user.setNickname("小明2");
        // A second insert with the same user name is expected to replace the row, keeping the
        // count at two and the nickname "小明2".
        dao.insertUser(user);
        dao.insertUser(new EaseUser("13800000002"));

        List<EaseUser> all = dao.getUserForContacts();
        assertEquals(2, all.size());
        EaseUser stored = dao.getUser("13800000001");
        assertEquals("小明2", stored.getNickname());
        // The avatar given at the first insert survives the replacing insert.
        assertEquals("a1.png", stored.getAvatar());
        assertNull(dao.getUser("13800000009"));

        // Arguments are user name, then avatar, then nickname, as the assertions below read them
        // back.
        dao.updateUserPicAndNickname("13800000002", "b.png", "小红");
        assertEquals("小红", dao.getUser("13800000002").getNickname());
        assertEquals("b.png", dao.getUser("13800000002").getAvatar());

        assertTrue(app.getDatabasePath("user.db").exists());

        dao.deleteAll();
        assertTrue(dao.getUserForContacts().isEmpty());
    }

    @Test
    public void easeRetrofitHelperBuildsItsApi() {
        assertNotNull(EaseRetrofitHelper.getInstance().getApi());
    }
}
