/*
 * Shows a change-password screen and sends the old and new passwords to the server. onCreate
 * inflates the layout, binds the annotated views through ButterKnife and wires the click
 * listeners. The submit button runs doReset, which checks that both new-password entries match,
 * signs a parameter map and calls the resetPas API off the main thread. On a "200" reply the
 * stored identity is cleared from preferences and from MyApp, ActivityCollector.finishAll is
 * called and MainActivity is started. onDestroy disposes the pending request.
 */
package com.alrevio.xhgxh.ui.activity.auth;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrevio.xhgxh.MainActivity;
import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.base.BaseActivity;
import com.alrevio.xhgxh.bean.CMSCode;
import com.alrevio.xhgxh.utils.ActivityCollector;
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

public class ResetPassActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = "LoginActivity";
    /**
     * The binding class assigns these fields directly, so they must stay non-private and are only
     * valid after ButterKnife.bind in onCreate.
     */
    @BindView(R.id.et_resetpass_newp)
    EditText et_resetpass_newp ; //新密码
    @BindView(R.id.et_resetpass_oldp)
    EditText et_resetpass_oldp ;// 旧密码
    @BindView(R.id.et_resetpass_newp_again)
    EditText et_resetpass_newp_again;

    @BindView(R.id.btn_reset_submit)
    Button btn_reset_submit ;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title ;

    @BindView(R.id.iv_back)
    ImageView iv_back ;
    @BindView(R.id.ll_back)
    LinearLayout ll_back ;

    /**
     * Re-read from MyApp.userId on every submit, so it reflects the global login state at click
     * time.
     */
    private String userId  ;
    /**
     * Holds the subscription of the most recent reset request so onDestroy can cancel it; each
     * submit overwrites the previous one.
     */
    private Disposable disposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpass);
        // Must follow setContentView, because the binding searches the window's decor view for
        // these ids.
        ButterKnife.bind(this);
        initData();

    }

    public void initData() {
        tv_toolbar_title.setText("修改密码");
        // Both listeners send clicks to onClick, which dispatches on the view id.
        btn_reset_submit.setOnClickListener(this);
        ll_back.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset_submit: //重置密码
                doReset();
                break;
            // Only the ll_back container has a listener; iv_back receives none here.
            case R.id.ll_back:
                finish();
                break;

        }

    }

    public void doReset(){
        Log.i(TAG, "doRegister: ");
        userId = getLoginUserId();
        String wp = et_resetpass_oldp.getText().toString();
        String np = et_resetpass_newp.getText().toString();
        String np_again = et_resetpass_newp_again.getText().toString();
        // Only the two new-password entries are compared, and empty values on both sides pass. For
        // example, "abc" and "abd" stop here with a toast, and no request is sent.
        if (!np_again.equals(np)) {
            ToastUtil.showShort(ResetPassActivity.this,"前后密码输入不一致");
            return;
        }

        // Called only for its side effect; its return value is not used in building the request.
        getClientId(); //获取客户端id
        // The fields, including a fixed salt, are JSON-encoded by JsonUtil and passed through
        // TestDemo.encryption. The request map carries only the resulting signature, so the raw
        // values reach the server solely inside it.
        Map<String, String> params = new HashMap<>();
        params.put("salt", "xiaobing");
        params.put("userId", userId);
        params.put("wornPasswords", wp);
        params.put("newPasswords", np);

        String signature = TestDemo.encryption(JsonUtil.jsonEnclose(params).toString());
        Map<String, String> map = new HashMap<>();
        map.put("signature", signature);

        // The network call runs on the IO scheduler and results are observed on the main thread,
        // because the observer shows toasts and starts activities.
        RetrofitHelper.getInstance().getApi().resetPas(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CMSCode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(CMSCode cmsCode) {
                        if (cmsCode != null) {
                            Log.i(TAG, "onNext: "+cmsCode.getMsg());
                            // Only a code equal to the string "200" counts as success. Any other
                            // code shows the server's message and leaves the login state
                            // untouched.
                            if ("200".equals(cmsCode.getCode())) {
                                ToastUtil.showShort(ResetPassActivity.this, cmsCode.getMsg());
                                logOutUser();
                            }else {
                                ToastUtil.showShort(ResetPassActivity.this, cmsCode.getMsg());
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures only show the exception message; the screen
                        // stays open so the user can retry.
                        ToastUtil.showShort(ResetPassActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /**
     * Opens a fixed web page via ACTION_VIEW; startActivity throws ActivityNotFoundException if no
     * installed app can handle it.
     */
    public void showProtocal() {
        Uri uri = Uri.parse("http://www.lease-terms.example/LeaseProtocol.html");
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Reads the process-wide MyApp.userId, which LoadingActivity fills from the userInfo
     * preferences at startup.
     */
    public String getLoginUserId() {
        return MyApp.userId;
    }

    public void logOutUser() {

        // These are the same userInfo keys LoadingActivity reads, so an empty userId makes the
        // next launch set MyApp.isLogin to false. commit writes synchronously before the
        // activities are finished.
        SharedPreferences userSp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userSp.edit();
        editor.putString("mobile", "");
        editor.putString("userId", "");
        editor.commit();

        ActivityCollector.getInstance().finishAll();

        // The globals are reset as well as the preferences, because screens already running read
        // MyApp rather than the stored values.
        MyApp.isLogin = false;
        MyApp.mobile = "";
        MyApp.userId="";
        MyApp.passwd ="";

        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // disposable stays null until the first request subscribes, so the check avoids a crash
        // when the screen is closed without submitting.
        if (disposable != null) {
            disposable.dispose();
        }
    }

}
