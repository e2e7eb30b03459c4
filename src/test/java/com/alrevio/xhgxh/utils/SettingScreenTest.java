package com.alrevio.xhgxh.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import android.widget.TextView;

import com.alrevio.xhgxh.AppTestBase;
import com.alrevio.xhgxh.MainActivity;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.base.BaseActivity;
import com.alrevio.xhgxh.ui.activity.setting.SettingActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

public class SettingScreenTest extends AppTestBase {

    @Test
    public void logoutClosesEveryScreenAndOpensMain() {
        Activity first = open(BaseActivity.class);
        Activity second = open(BaseActivity.class);
        SettingActivity setting = open(SettingActivity.class);

        click(setting, R.id.ll_setting_outLogin);

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertTrue(setting.isFinishing());
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void cacheLineShowsSizeAndClearingEmptiesIt() throws Exception {
        File cacheDir = RuntimeEnvironment.getApplication().getCacheDir();
        File sub = new File(cacheDir, "image_manager_disk_cache");
        sub.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(sub, "a.0"))) {
            out.write(new byte[1536]);
        }
        try (FileOutputStream out = new FileOutputStream(new File(cacheDir, "b.tmp"))) {
            out.write(new byte[1024]);
        }

        SettingActivity setting = open(SettingActivity.class);
        TextView line = setting.findViewById(R.id.tv_cache_data);
        assertEquals("2.50K", line.getText().toString());

        click(setting, R.id.ll_setting_clear);
        assertEquals("", line.getText().toString());
        assertEquals(0, cacheDir.listFiles().length);
        assertEquals("0k", CacheUtil.getTotalCacheSize(setting));

        // an empty cache leaves the line blank when the screen opens again
        SettingActivity again = open(SettingActivity.class);
        assertEquals("", text(again, R.id.tv_cache_data));
    }
}
