/*
 * Checks the settings screen and the help screens it links to. It covers each row's target, the
 * cache size line and its clearing, logging out from every open screen, sending feedback, and the
 * agreement, about and help pages. Screens are built directly and their next started intent is
 * read, because Robolectric does not follow startActivity. The cache test writes known byte counts
 * into the app's cache directory so the size text can be predicted.
 */
package com.alrevio.xhgxh.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.alrevio.xhgxh.AppTestBase;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.base.BaseActivity;
import com.alrevio.xhgxh.ui.activity.auth.RegisterActivity;
import com.alrevio.xhgxh.ui.activity.auth.ResetPassActivity;
import com.alrevio.xhgxh.ui.activity.help.AboutUsActivity;
import com.alrevio.xhgxh.ui.activity.help.AdviceActivity;
import com.alrevio.xhgxh.ui.activity.help.AgreementActivity;
import com.alrevio.xhgxh.ui.activity.help.MoreHelpActivity;
import com.alrevio.xhgxh.ui.activity.setting.SettingActivity;
import com.alrevio.xhgxh.utils.CacheUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Settings and the help screens. */
public class SettingsHelpTest extends AppTestBase {

    @Test
    public void settingsRowsOpenTheirScreens() {
        SettingActivity a = open(SettingActivity.class);
        int[] rows = {R.id.iv_setting_change_pass, R.id.ll_my_about_us, R.id.ll_my_apply, R.id.ll_setting_feedBack};
        Class<?>[] screens = {ResetPassActivity.class, AboutUsActivity.class, AgreementActivity.class, AdviceActivity.class};
        // rows and screens are parallel arrays, and next is read after each click, so every row is
        // matched with its own target.
        for (int i = 0; i < rows.length; i++) {
            click(a, rows[i]);
            assertEquals(screens[i].getName(), next(a));
        }
    }

    @Test
    public void cacheLineShowsSizeAndClearingEmptiesIt() throws Exception {
        File cacheDir = RuntimeEnvironment.getApplication().getCacheDir();
        File sub = new File(cacheDir, "image_manager_disk_cache");
        sub.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(sub, "a.0"))) {
            // 1536 bytes in a nested folder plus 1024 bytes at the top make 2560 bytes, which is
            // 2.50K in units of 1024. The size therefore has to count subfolders.
            out.write(new byte[1536]);
        }
        try (FileOutputStream out = new FileOutputStream(new File(cacheDir, "b.tmp"))) {
            out.write(new byte[1024]);
        }
        SettingActivity a = open(SettingActivity.class);
        assertEquals("2.50K", text(a, R.id.tv_cache_data));

        click(a, R.id.ll_setting_clear);
        // After clearing, the line is blank even though CacheUtil reports 0k for the same empty
        // directory.
        assertEquals("", text(a, R.id.tv_cache_data));
        assertEquals("缓存已清理", toast());
        // Both the file and the subfolder must be gone, not just emptied.
        assertEquals(0, cacheDir.listFiles().length);
        assertEquals("0k", CacheUtil.getTotalCacheSize(a));
        // an empty cache leaves the line blank when the screen opens again
        assertEquals("", text(open(SettingActivity.class), R.id.tv_cache_data));
    }

    @Test
    public void settingsLogOutClosesEveryScreenAndLeavesAGuest() {
        signIn("13800000005", "pw");
        // Two plain BaseActivity screens open below settings must also be finished by the log-out.
        Activity first = open(BaseActivity.class);
        Activity second = open(BaseActivity.class);
        SettingActivity a = open(SettingActivity.class);
        click(a, R.id.ll_setting_outLogin);
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        AccountTest.assertLoggedOut(a);
    }

    @Test
    public void feedbackGoesToServerWithUserIdAndCloses() throws Exception {
        String userId = signIn("13800000006", "pw");
        AdviceActivity a = open(AdviceActivity.class);
        type(a, R.id.et_advice_content, "希望增加更多机型");
        click(a, R.id.btn_advice_submit);
        awaitToast("感谢您的反馈");
        assertTrue(a.isFinishing());
        List<Map<String, String>> advice = stub.advice();
        assertEquals(1, advice.size());
        // The stub keeps each feedback request as a map, and the user id from signIn must be sent
        // along with the text.
        assertEquals(userId, advice.get(0).get("userId"));
        assertEquals("希望增加更多机型", advice.get(0).get("content"));
    }

    @Test
    public void agreementShowsInScreenThePageRegisterOpens() {
        RegisterActivity register = open(RegisterActivity.class);
        click(register, R.id.tv_register_protocol);
        // The register link's intent carries the agreement URL as its data, and the agreement
        // screen must load that same URL in its WebView.
        Intent outside = shadowOf(register).getNextStartedActivity();
        AgreementActivity a = open(AgreementActivity.class);
        WebView page = a.findViewById(R.id.wv_agreement);
        assertEquals(outside.getData().toString(), shadowOf(page).getLastLoadedUrl());
        click(a, R.id.ll_back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aboutShowsNameAndVersionAndHelpShowsText() {
        AboutUsActivity about = open(AboutUsActivity.class);
        assertEquals(about.getString(R.string.app_name), text(about, R.id.tv_about_name));
        assertEquals("当前版本：1.0", text(about, R.id.tv_about_version));
        MoreHelpActivity help = open(MoreHelpActivity.class);
        assertEquals("帮助中心", text(help, R.id.tv_toolbar_title));
        assertTrue(text(help, R.id.tv_help_text).contains("忘记密码"));
        click(help, R.id.ll_back);
        assertTrue(help.isFinishing());
    }
}
