package com.alrevio.xhgxh.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrevio.xhgxh.MainActivity;
import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.stub.BackendStub;
import com.alrevio.xhgxh.utils.RetrofitHelper;
import com.alrevio.xhgxh.widget.LoadDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The backend stand-in, a guest or a stored user, the main screen on a tab, list rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class MainBase {

    @Before
    public void startStub() {
        BackendStub.start();
        RetrofitHelper.setBaseUrl(BackendStub.url());
        MyApp.isLogin = false;
        MyApp.userId = MyApp.mobile = "";
        MyApp.showCondition = "0";
        String p = "android.permission.";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(p + "CAMERA", p + "READ_PHONE_STATE",
                p + "CALL_PHONE", p + "READ_CONTACTS", p + "ACCESS_FINE_LOCATION", p + "READ_EXTERNAL_STORAGE",
                p + "WRITE_EXTERNAL_STORAGE");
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
        MyApp.mobile = mobile;
        return MyApp.userId = userId;
    }

    /** The main screen on tab 0 home, 1 notes, 2 orders or 3 my. */
    static MainActivity main(int tab) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tb_main)).getTabAt(tab).select();
        settle();
        return main;
    }

    /** Runs the main looper until no loading dialog shows: every request is answered. */
    static void settle() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        boolean open;
        do {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
            open = false;
            for (Dialog d : ShadowDialog.getShownDialogs()) open |= d instanceof LoadDialog && d.isShowing();
        } while (open);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Clicks the view, gives the simple name of the screen it opened or null. */
    static String opens(Activity a, int id) throws InterruptedException {
        shadowOf(a).clearNextStartedActivities();
        a.findViewById(id).performClick();
        settle();
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    static void eligible(String userId) {
        for (String step : new String[]{"cellphoneAttestation", "realNameAuthentication", "bankCardAttestation"})
            BackendStub.setStep(userId, step, "2");
    }

    /** The home tab's eligible user applies and signs the agreement. */
    static void apply(MainActivity main, String userId) throws InterruptedException {
        eligible(userId);
        main.findViewById(R.id.btn_home_apply).performClick();
        settle();
        agreement().findViewById(R.id.btn_sign_agreement).performClick();
        settle();
    }

    static Dialog agreement() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.btn_sign_agreement) != null) return d;
        }
        throw new AssertionError("no agreement dialog");
    }

    /** The rows of an EasyDefRecyclerView, read as its adapter binds them. */
    static class Rows {
        final SwipeRefreshLayout refresh;
        final RecyclerView list;

        Rows(View erv) {
            refresh = (SwipeRefreshLayout) ((ViewGroup) erv).getChildAt(1);
            list = (RecyclerView) refresh.getChildAt(refresh.getChildCount() - 1);
        }

        int count() {
            return list.getAdapter().getItemCount();
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        String text(int position, int id) {
            RecyclerView.Adapter a = list.getAdapter();
            RecyclerView.ViewHolder holder = a.createViewHolder(list, a.getItemViewType(position));
            a.bindViewHolder(holder, position);
            return ((TextView) holder.itemView.findViewById(id)).getText().toString();
        }

        /** A finger pulling the list down from its top. */
        void pull() {
            for (int y = 0; y <= 600; y += 40) {
                int action = y == 0 ? MotionEvent.ACTION_DOWN : y == 600 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                refresh.dispatchTouchEvent(MotionEvent.obtain(0, y, action, 100, y + 20, 0));
            }
        }
    }
}
