/*
 * Opens one fixed web address in a WebView inside this activity, and keeps every link the user
 * follows inside that same WebView.
 */
package com.alrevio.xhgxh.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.base.BaseActivity;

public class XXAuthenticationActivity extends BaseActivity {
    @BindView(R.id.wv_xx)
    WebView wv_xx;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xxauthen);
        ButterKnife.bind(this);
        wv_xx.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load each URL itself instead of handing it to
                // another app.
                return false;
            }
        });
        wv_xx.loadUrl("https://open.shujumohe.com/box/yys?box_token=BOX_TOKEN_PLACEHOLDER");
        wv_xx.getSettings().setJavaScriptEnabled(true);
    }
}
