/*
 * Tests start-up. The splash screen restores the stored user into MyApp, opens the main screen
 * after a delay and finishes, and the main screen's tabs swap the fragment in its content
 * container. A second test shows that a result for a request started by a fragment inside the main
 * screen is delivered to that fragment.
 */
package com.alrevio.xhgxh.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.alrevio.xhgxh.MainActivity;
import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.ui.activity.guide.LoadingActivity;
import com.alrevio.xhgxh.ui.fragment.HomeFragment;
import com.alrevio.xhgxh.ui.fragment.MyFragment;
import com.alrevio.xhgxh.ui.fragment.NotesFragment;
import com.alrevio.xhgxh.ui.fragment.OrdersFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class StartTest extends MainBase {

    @Test
    public void splashReadsTheStoredUserAndOpensTheMainScreenWhoseTabsSwitch() throws Exception {
        String userId = signIn("13800000000");
        // Clears the in-memory login, so only what signIn stored can restore it.
        MyApp.isLogin = false;
        MyApp.userId = MyApp.mobile = "";

        LoadingActivity splash = open(LoadingActivity.class);
        // The user id is restored as soon as the splash is created, before its delay runs out.
        assertEquals(userId, MyApp.userId);
        // One second of looper time lets the delayed start of the main screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(MyApp.isLogin);
        assertTrue(splash.isFinishing());

        MainActivity main = open(MainActivity.class, next);
        settle();
        Class<?>[] pages = {HomeFragment.class, NotesFragment.class, OrdersFragment.class, MyFragment.class};
        // k runs from 0 to 4: 0 checks the starting tab, 1 to 3 select the other tabs, and 4 wraps
        // to tab 0 through k % 4, checking a return to home.
        for (int k = 0; k <= 4; k++) {
            if (k > 0) ((TabLayout) main.findViewById(R.id.tb_main)).getTabAt(k % 4).select();
            settle();
            assertEquals(pages[k % 4], main.getSupportFragmentManager().findFragmentById(R.id.ll_main).getClass());
        }
    }

    /**
     * A bare fragment that only records the Intent its result arrives with.
     */
    public static class Picker extends Fragment {
        Intent picked;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            picked = data;
        }
    }

    @Test
    public void aResultAskedForByAFragmentReachesIt() {
        MainActivity main = open(MainActivity.class);
        Picker picker = new Picker();
        main.getSupportFragmentManager().beginTransaction().add(picker, "picker").commitNow();
        // The request is started through the fragment, so the activity must route the result it
        // receives back to the fragment.
        picker.startActivityForResult(new Intent(Intent.ACTION_PICK), 7);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///a.png")));
        assertEquals("file:///a.png", picker.picked.getDataString());
    }
}
