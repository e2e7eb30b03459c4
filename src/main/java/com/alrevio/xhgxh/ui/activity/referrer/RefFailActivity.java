/*
 * Shows the referral failure page. onCreate inflates the layout and binds the views, then initData
 * sets the toolbar title and makes this activity the click listener of the back area and the close
 * button. onClick finishes the activity for either id.
 */
package com.alrevio.xhgxh.ui.activity.referrer;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.base.BaseActivity;

/**
 * 功能：推荐人-推荐失败
 */

public class RefFailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;

    @BindView(R.id.btn_fail_close)
    Button btn_fail_close;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referrer_default);
        // Must follow setContentView, because binding looks the ids up among the window's views
        // and fails if they are not there yet.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        btn_fail_close.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        tv_toolbar_title.setText("推荐人");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                RefFailActivity.this.finish();
                break;
              case R.id.btn_fail_close:
                  finish();
                break;
        }
    }

}
