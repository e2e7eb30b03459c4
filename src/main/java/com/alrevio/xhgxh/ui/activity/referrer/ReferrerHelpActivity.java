/*
 * Shows the referral help page that ReferrerActivity opens from its help icon. After the layout is
 * inflated and bound, initData makes this activity the click listener of the back area and the
 * close button. onClick finishes the activity for either, returning to the previous page.
 */
package com.alrevio.xhgxh.ui.activity.referrer;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.base.BaseActivity;

/**
 * 功能：推荐人说明
 */

public class ReferrerHelpActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @BindView(R.id.btn_referrer_close)
    Button btn_referrer_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referrer_help);
        // Must run after setContentView so the two ids can be found in the window.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        ll_back.setOnClickListener(this);
        btn_referrer_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_referrer_close :
                ReferrerHelpActivity.this.finish();
                break;
            case R.id.ll_back:
                ReferrerHelpActivity.this.finish();
                break;
        }
    }
}
