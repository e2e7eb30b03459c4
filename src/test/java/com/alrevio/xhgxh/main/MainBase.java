package com.alrevio.xhgxh.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.alrevio.xhgxh.MainActivity;
import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.stub.BackendStub;
import com.alrevio.xhgxh.utils.RetrofitHelper;

import com.zly.www.easyrecyclerview.adapter.CommonAdapter;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The backend stand-in, a guest or a stored user, the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class MainBase {
    static final String[] PERMISSIONS = {"android.permission.CAMERA", "android.permission.READ_PHONE_STATE",
            "android.permission.CALL_PHONE", "android.permission.READ_CONTACTS",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Before
    public void startStub() {
        BackendStub.start();
        RetrofitHelper.setBaseUrl(BackendStub.url());
        MyApp.isLogin = false;
        MyApp.userId = MyApp.mobile = MyApp.passwd = "";
        MyApp.showCondition = "0";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    @After
    public void stopStub() {
        BackendStub.stop();
    }

    /** A user known to the server, stored on the device as login leaves it. */
    static String signIn(String mobile) {
        String userId = BackendStub.addUser(mobile, "pass1234");
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit()
                .putString("mobile", mobile).putString("userId", userId).commit();
        MyApp.isLogin = true;
        MyApp.userId = userId;
        MyApp.mobile = mobile;
        return userId;
    }

    /** The main screen on the given tab (0 home, 1 notes, 2 orders, 3 my), its requests answered. */
    static MainActivity main(int tab) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tb_main)).getTabAt(tab).select();
        settle();
        return main;
    }

    /** Runs the main looper until no request is open (the loading dialogs are gone). */
    static void settle() throws InterruptedException {
        await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.getClass().getSimpleName().equals("LoadDialog")) return false;
            }
            return true;
        });
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        do {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        } while (!done.getAsBoolean());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Clicks the view and gives the simple name of the screen it opened, or null. */
    static String opens(Activity a, View v) throws InterruptedException {
        shadowOf(a).clearNextStartedActivities();
        v.performClick();
        settle();
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    static String opens(Activity a, int id) throws InterruptedException {
        return opens(a, a.findViewById(id));
    }

    /** The rows of an EasyDefRecyclerView, read as its adapter binds them. */
    static class Rows {
        final RecyclerView list;
        final SwipeRefreshLayout refresh;

        Rows(View erv) {
            refresh = (SwipeRefreshLayout) ((ViewGroup) erv).getChildAt(1);
            list = (RecyclerView) refresh.getChildAt(refresh.getChildCount() - 1);
        }

        CommonAdapter<?, ?> adapter() {
            return (CommonAdapter<?, ?>) list.getAdapter();
        }

        int count() {
            return adapter().getItemCount() - (loading() ? 1 : 0);
        }

        boolean loading() {
            return adapter().hasFooter();
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        String text(int position, int id) {
            RecyclerView.Adapter a = adapter();
            RecyclerView.ViewHolder holder = a.createViewHolder(list, a.getItemViewType(position));
            a.bindViewHolder(holder, position);
            return ((TextView) holder.itemView.findViewById(id)).getText().toString();
        }

        void scrollToEnd() {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            list.scrollBy(0, 100_000);
            shadowOf(Looper.getMainLooper()).idle();
        }

        /** A finger pulling the list down from its top. */
        void pull() {
            long t = SystemClock.uptimeMillis();
            float x = refresh.getWidth() / 2f;
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
            for (int y = 40; y <= 600; y += 40) {
                refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
            }
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 640, MotionEvent.ACTION_UP, x, 600, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
