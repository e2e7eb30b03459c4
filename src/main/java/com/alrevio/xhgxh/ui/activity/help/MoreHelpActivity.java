/*
 * A static help screen that sets the 帮助中心 title and lets the back area close it; the help text
 * itself comes from the layout.
 */
package com.alrevio.xhgxh.ui.activity.help;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.base.BaseActivity;

/**
 * 帮助中心: a short help text (R.string.acct_help_text in the layout).
 */
public class MoreHelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_help);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("帮助中心");
        // This is the only listener on this screen, and finishing it returns to the screen below
        // it.
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
