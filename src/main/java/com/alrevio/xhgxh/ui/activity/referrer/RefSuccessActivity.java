/*
 * Shows the referral success page, which ReferrerActivity opens when the server returns code
 * "200". onCreate inflates the layout and binds the views, then initData sets the toolbar title
 * and registers this activity as the click listener of the back area and the close button. onClick
 * finishes the activity for either id.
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
 * 功能：推荐人-成功
 */

public class RefSuccessActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_refferer_back)
    LinearLayout ll_refferer_back;

    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;

    @BindView(R.id.btn_success_close)
    Button btn_success_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referrer_success);
        // Binding comes after setContentView so the bound ids exist in the window. initData then
        // relies on the fields being filled.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        tv_toolbar_title.setText("推荐人");
        ll_refferer_back.setOnClickListener(this);
        btn_success_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_success_close:
                RefSuccessActivity.this.finish();
                break;
            case R.id.ll_refferer_back:
                RefSuccessActivity.this.finish();
                break;
        }
    }
}
