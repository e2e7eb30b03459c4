/*
 * Tests the home tab of the main screen and its apply flow. It covers what the tab shows for a
 * signed-in user, how the apply button routes by login and eligibility, and the agreement dialog
 * that must be ticked and signed before an application is made. MainBase helpers open the main
 * screen on a tab, settle until loading dialogs close, and report which screen a click opened. The
 * apply state is read back from the button text, which changes after a successful application.
 */
package com.alrevio.xhgxh.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrevio.xhgxh.MainActivity;
import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.adapter.ViewPagerAdapter.AdvAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowStatFs;

public class HomeTest extends MainBase {

    @Test
    public void homeShowsThePhoneOfferAndNotesAndAppliesThroughTheAgreement() throws Exception {
        // Registers fixed stats for the data directory, so the storage label checked below comes
        // from a known block count.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 15_000_000, 0, 0);
        String userId = signIn("13800000000");
        // A stored password is planted to show that opening the main screen clears it to an empty
        // string.
        prefs().edit().putString("passwd", "pass1234").commit();
        MyApp.passwd = "pass1234";
        MainActivity main = main(0);
        assertEquals("", prefs().getString("passwd", null));
        assertEquals(Build.MODEL, text(main, R.id.tv_mobile_name));
        assertEquals("57G", text(main, R.id.tv_ram));
        assertEquals("2800", text(main, R.id.tv_price));
        ImageView banner = main.findViewById(R.id.iv_banner_home);
        await(() -> banner.getDrawable() != null);
        assertEquals("新用户注册即可申请手机租赁", text(main, R.id.ltv_roll_title));
        assertTrue(shown(main, R.id.rl_notes));
        assertEquals("1", text(main, R.id.tv_not_number));
        assertEquals("立即申请", text(main, R.id.btn_home_apply));
        assertEquals("NotesActivity", opens(main, R.id.rl_notes));
        // Closing the notice hides its draw-out bar.
        main.findViewById(R.id.iv_toast_shut_down).performClick();
        assertFalse(shown(main, R.id.ll_draw_out));

        // The helper makes the user eligible, taps apply and signs the agreement, settling after
        // each step.
        apply(main, userId);
        assertEquals("申请提交成功", toast());
        assertEquals("显示查看审核进度", text(main, R.id.btn_home_apply));
        assertEquals("ScheduleActivity", opens(main, R.id.btn_home_apply));
    }

    @Test
    public void aTextCarouselOfTwoViewsTurnsToItsSecondPage() {
        // Hosts the adapter in a bare activity. After an exact 360 by 360 layout, jumping to item
        // 1 without smooth scrolling must leave both pages attached as children.
        Activity c = open(Activity.class);
        ViewPager pager = new ViewPager(c);
        c.setContentView(pager);
        pager.setAdapter(new AdvAdapter(Arrays.asList(new TextView(c), new TextView(c)), c));
        int size = View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY);
        pager.measure(size, size);
        pager.layout(0, 0, 360, 360);
        pager.setCurrentItem(1, false);
        assertEquals(2, pager.getChildCount());
    }

    @Test
    public void applyRoutesByUserAndEligibilitySignsOnlyTickedAndAnUnknownUserIsCleared() throws Exception {
        SharedPreferences sp = prefs();
        // An unknown user id is stored both in preferences and in MyApp. Opening the main screen
        // must empty both and log out, so apply then opens login; the concatenation checks both
        // values at once.
        sp.edit().putString("userId", "99999").putString("mobile", "13800000002").commit();
        MyApp.isLogin = true;
        MyApp.userId = "99999";
        MyApp.mobile = "13800000002";
        MainActivity guest = main(0);
        assertEquals("", MyApp.userId + sp.getString("userId", null));
        assertFalse(MyApp.isLogin);
        assertEquals("LoginActivity", opens(guest, R.id.btn_home_apply));

        String userId = signIn("13800000001");
        MainActivity main = main(0);
        // Signed in but not yet eligible, apply leads to the verification centre.
        assertEquals("Authenticaton2Activity", opens(main, R.id.btn_home_apply));
        eligible(userId);
        main.findViewById(R.id.btn_home_apply).performClick();
        settle();
        Dialog first = agreement();
        // The box starts ticked, as the reopened dialog shows; this click unticks it, so signing
        // is refused with a toast and nothing is applied.
        first.findViewById(R.id.cb_agreement).performClick();
        first.findViewById(R.id.btn_sign_agreement).performClick();
        assertEquals("请仔细阅读租赁协议", toast());
        first.findViewById(R.id.btn_cancel_agreement).performClick();
        assertFalse(first.isShowing());
        assertEquals("立即申请", text(main, R.id.btn_home_apply));

        main.findViewById(R.id.btn_home_apply).performClick();
        settle();
        Dialog again = agreement();
        // Cancelling did not keep the untick: the dialog opens ticked again, so signing goes
        // through.
        assertTrue(((CheckBox) again.findViewById(R.id.cb_agreement)).isChecked());
        again.findViewById(R.id.btn_sign_agreement).performClick();
        settle();
        assertEquals("显示查看审核进度", text(main, R.id.btn_home_apply));
    }
}
