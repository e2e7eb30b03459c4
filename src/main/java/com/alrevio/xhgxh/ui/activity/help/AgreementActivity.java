package com.alrevio.xhgxh.ui.activity.help;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.base.BaseActivity;

/**
 * 租赁协议: shows in the screen the page that RegisterActivity.showProtocal opens outside.
 */
public class AgreementActivity extends BaseActivity {
    public static final String AGREEMENT_URL = "http://www.lease-terms.example/LeaseProtocol.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("租赁协议");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.wv_agreement);
        // Links inside the agreement stay in this screen instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(AGREEMENT_URL);
    }
}
