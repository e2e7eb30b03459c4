/*
 * Shows a fixed web page in wv_optor under a 运营商认证 title bar, and the back area closes the screen;
 * followed links load inside the same WebView.
 */
package com.alrevio.xhgxh.ui.activity.attestation;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.base.BaseActivity;

/**
 * 运营商认证: the operator authorisation page that XXAuthenticationActivity shows, under a title bar.
 */
public class OptorAuthenticationActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.wv_optor)
    WebView wv_optor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optor_authentication);
        ButterKnife.bind(this);
        tv_toolbar_title.setText("运营商认证");
        ll_back.setOnClickListener(this);
        // Returning false lets the WebView load each followed link itself rather than handing it
        // to another app, so the whole flow stays in this screen.
        wv_optor.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        // JavaScript is enabled before loadUrl, so the first load already runs the page's scripts.
        wv_optor.getSettings().setJavaScriptEnabled(true);
        wv_optor.loadUrl("https://open.shujumohe.com/box/yys?box_token=BOX_TOKEN_PLACEHOLDER");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }
}
