/*
 * Tests the my tab of the main screen for a signed-in user and for a guest. It covers the masked
 * number, the rows that open other screens, the customer-service dialog, cache clearing, and how
 * the referrer rows behave for each MyApp.refferor value. A screen is identified by the simple
 * name opens() returns, and null means nothing started. Login state is switched through MyApp
 * fields, and the tab is reselected so it reads that state again.
 */
package com.alrevio.xhgxh.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.alrevio.xhgxh.MainActivity;
import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MyTest extends MainBase {

    @Test
    public void myTabShowsTheMaskedNumberItsRowsServiceDialogAndClearsTheCache() throws Exception {
        signIn("13800000000");
        // A 4096-byte cache file gives the cache label a non-empty size and lets clearing be
        // checked by the file's absence.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        MainActivity main = main(3);
        // The middle four digits of the signed-in number are masked.
        assertEquals("138****0000", text(main, R.id.tv_my_phoneNumber));
        assertFalse(text(main, R.id.tv_cache_data).isEmpty());
        assertFalse(shown(main, R.id.btn_my_login));
        int[] rows = {R.id.ll_authCenter, R.id.ll_back_address, R.id.ll_advice_feedback, R.id.ll_helpCenter,
                R.id.ll_setting};
        String[] screens = {"Authenticaton2Activity", "AddressActivity", "AdviceActivity", "MoreHelpActivity",
                "SettingActivity"};
        for (int i = 0; i < rows.length; i++) assertEquals(screens[i], opens(main, rows[i]));

        // Dialling and copying leave the service dialog open; only cancel closes it.
        main.findViewById(R.id.ll_call_center).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ll_call_number).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:13000000000", dial.getAction() + " " + dial.getData());
        dialog.findViewById(R.id.ll_wx_copy).performClick();
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13000000000", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
        dialog.findViewById(R.id.ll_cancel).performClick();
        assertFalse(dialog.isShowing());

        main.findViewById(R.id.ll_clearCache).performClick();
        assertFalse(cached.exists());
        assertEquals("", text(main, R.id.tv_cache_data));
        assertEquals("缓存已清理", toast());

        // Logging out through the fields alone, then leaving the tab and returning, must bring the
        // login button back.
        MyApp.isLogin = false;
        MyApp.userId = MyApp.mobile = "";
        select(main, 0);
        select(main, 3);
        assertTrue(shown(main, R.id.btn_my_login));
    }

    @Test
    public void guestRowsAskForLoginAndReferrerRowsFollowTheReferrerState() throws Exception {
        MainActivity guest = main(3);
        assertTrue(shown(guest, R.id.btn_my_login));
        assertFalse(shown(guest, R.id.ll_my_phoneNumber));
        // For a guest, each of these views leads to the login screen.
        for (int id : new int[]{R.id.btn_my_login, R.id.iv_my_head, R.id.ll_authCenter, R.id.ll_referror}) {
            assertEquals("LoginActivity", opens(guest, id));
        }

        signIn("13800000000");
        MainActivity main = main(3);
        // Both referrer rows follow the same rule: "0" opens the referrer screen, "1" is refused
        // as already submitted, and "2" asks the user to finish verification first. Refusals start
        // nothing, so opens() gives null.
        for (int id : new int[]{R.id.ll_referror, R.id.ll_referror_person}) {
            MyApp.refferor = "0";
            assertEquals("ReferrerActivity", opens(main, id));
            MyApp.refferor = "1";
            assertEquals(null, opens(main, id));
            assertEquals("您已提交了推荐人号码,请勿重复提交", toast());
            MyApp.refferor = "2";
            assertEquals(null, opens(main, id));
            assertEquals("请先到认证中心完成认证", toast());
        }
    }
}
