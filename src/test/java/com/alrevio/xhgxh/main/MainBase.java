package com.alrevio.xhgxh.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrevio.xhgxh.AppTestBase;
import com.alrevio.xhgxh.MainActivity;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.stub.BackendStub;
import com.alrevio.xhgxh.utils.RetrofitHelper;
import com.alrevio.xhgxh.widget.LoadDialog;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The main screen on a tab, its dialogs and list rows, on a phone-sized screen. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class MainBase extends AppTestBase {

    static String signIn(String mobile) {
        return signIn(mobile, "pass1234");
    }

    /** The main screen on tab 0 home, 1 notes, 2 orders or 3 my. */
    static MainActivity main(int tab) throws InterruptedException {
        MainActivity main = open(MainActivity.class);
        select(main, tab);
        return main;
    }

    static void select(MainActivity main, int tab) throws InterruptedException {
        ((TabLayout) main.findViewById(R.id.tb_main)).getTabAt(tab).select();
        settle();
    }

    /** Runs the main looper until no loading dialog shows: every request is answered. */
    static void settle() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        boolean open;
        do {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            idle();
            Thread.sleep(5);
            open = false;
            for (Dialog d : ShadowDialog.getShownDialogs()) open |= d instanceof LoadDialog && d.isShowing();
        } while (open);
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

        /** Scrolls to the end, which loads the next page; offline, with the server out of reach. */
        void more(boolean offline) throws InterruptedException {
            RetrofitHelper.setBaseUrl(offline ? "http://127.0.0.1:1/" : BackendStub.url());
            list.scrollBy(0, -100_000);
            list.scrollBy(0, 100_000);
            settle();
            RetrofitHelper.setBaseUrl(BackendStub.url());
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
