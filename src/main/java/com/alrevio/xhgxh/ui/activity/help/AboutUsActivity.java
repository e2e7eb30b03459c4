/*
 * Sets the title, makes the back area finish the screen, and shows the installed version name read
 * from the package manager.
 */
package com.alrevio.xhgxh.ui.activity.help;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.base.BaseActivity;

/**
 * 关于我们: the app's name and its version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("关于我们");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts empty so that, if this package's own info cannot be found, the label still reads
        // "当前版本：" with nothing after it and the screen opens normally.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_about_version)).setText("当前版本：" + version);
    }
}
