/*
 * Collects feedback text and sends it through the server's sendAdvice call on a background thread,
 * showing the reply on the main thread. onClick validates the text, sendAdvice builds the
 * encrypted form, and the observer decides whether to close the screen. MyApp.userId is read at
 * the moment of sending, not when the screen opens.
 */
package com.alrevio.xhgxh.ui.activity.help;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.base.BaseActivity;
import com.alrevio.xhgxh.bean.AdviceData;
import com.alrevio.xhgxh.utils.JsonUtil;
import com.alrevio.xhgxh.utils.RetrofitHelper;
import com.alrevio.xhgxh.utils.TestDemo;
import com.alrevio.xhgxh.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈: the typed text goes to the server with the user id; the server's message is shown and
 * the screen closes on "200".
 */
public class AdviceActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_advice_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("意见反馈");
        et_advice_content = findViewById(R.id.et_advice_content);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.btn_advice_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_advice_submit:
                // Trimming makes input of only spaces count as empty, so it is refused with a
                // toast before any request is made.
                String content = et_advice_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShort(this, "请输入您的意见或建议");
                    return;
                }
                sendAdvice(content);
                break;
        }
    }

    /**
     * The three parameters become one JSON object, and TestDemo.encryption turns it into the
     * single signature field the Api expects; no other form field is sent. For example, {salt,
     * userId, content "good"} is serialised to JSON text, encrypted, and only that cipher text is
     * posted.
     */
    public void sendAdvice(String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("salt", "xiaobing");
        params.put("userId", MyApp.userId);
        params.put("content", content);
        String signature = TestDemo.encryption(JsonUtil.jsonEnclose(params).toString());
        Map<String, String> map = new HashMap<>();
        map.put("signature", signature);
        // subscribeOn moves the network call off the main thread, and observeOn brings onNext back
        // to it, where the toast and finish must run.
        RetrofitHelper.getInstance().getApi().sendAdvice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AdviceData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AdviceData adviceData) {
                        // The server's message is shown whatever the code; only code "200" closes
                        // the screen, so after any other code the text stays for another try.
                        if (adviceData != null) {
                            ToastUtil.showShort(AdviceActivity.this, adviceData.getMsg());
                            if ("200".equals(adviceData.getCode())) {
                                finish();
                            }
                        }
                    }

                    // Errors are dropped here: no toast appears, and the screen stays open with
                    // the typed text kept.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
