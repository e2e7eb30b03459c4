/*
 * Screen for resetting a password with an SMS code. The code button checks the phone number and
 * calls getCMS, which posts it to noteSend; a "200" reply starts a 60-second MyCount that keeps
 * the button disabled. The submit button calls findPassword, which requires the two password
 * entries to match, posts to registerUpadte and closes the screen on "200". Both requests turn a
 * parameter map into JSON, pass it through TestDemo.encryption and send the result as one
 * signature value. The mobile field carries the number from the code step to the submit step, and
 * onDestroy releases disposables and mc.
 */
package com.alrevio.xhgxh.ui.activity.auth;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.base.BaseActivity;
import com.alrevio.xhgxh.bean.CMSCode;
import com.alrevio.xhgxh.utils.JsonUtil;
import com.alrevio.xhgxh.utils.RetrofitHelper;
import com.alrevio.xhgxh.utils.TestDemo;
import com.alrevio.xhgxh.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ForgetPassActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ForgetPassActivity";
    /**
     * The annotated view fields are filled by ButterKnife.bind in onCreate and are null before
     * that.
     */
    @BindView(R.id.et_forget_mobile)
    EditText et_forget_mobile;
    @BindView(R.id.et_forget_authenrication)
    EditText et_forget_authenrication;
    @BindView(R.id.et_forget_password)
    EditText et_forget_password;
    @BindView(R.id.et_forget_password_again)
    EditText et_forget_password_again;
    @BindView(R.id.btn_forget_submit)
    Button btn_forget_submit;
    @BindView(R.id.btn_forget_authenrication_code)
    Button btn_forget_authenrication_code;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    /**
     * Created on the first successful code request and reused for later ones; null until then.
     */
    private MyCount mc;
    /**
     * Set only when the code button is pressed; findPassword reads this value, not the phone
     * field, so a number edited after requesting the code is not what gets submitted.
     */
    private String mobile = "";
    /**
     * Collects every request's subscription so onDestroy can cancel calls still in flight before
     * their callbacks touch the finished activity.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpass);
        // Binding must follow setContentView, because the binder searches the window's views for
        // the layout's ids.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        tv_toolbar_title.setText("忘记密码");


        btn_forget_submit.setOnClickListener(this);
        btn_forget_authenrication_code.setOnClickListener(this);
        ll_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_forget_authenrication_code:
                mobile = et_forget_mobile.getText().toString();
                // A number that fails checkPhoneNumber stops here, so noteSend is not called and
                // the countdown does not start.
                if (!checkPhoneNumber(mobile)) {
                    ToastUtil.showShort(ForgetPassActivity.this, "手机号格式错误");
                    return;
                }
                getCMS();
                break;
            case R.id.btn_forget_submit:
                findPassword();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    //重置密码
    public void findPassword() {
        Log.i(TAG, "findPassword: ");
        String code = et_forget_authenrication.getText().toString();
        String psw = et_forget_password.getText().toString();
        String pswA = et_forget_password_again.getText().toString();
        // Only two checks gate the request: the number saved in the code step and equality of the
        // two password entries; the code and password are sent as typed.
        if (!checkPhoneNumber(mobile)) {
            ToastUtil.showShort(ForgetPassActivity.this, "手机号格式错误");
            return;
        }
        String cid = getClientId();
        String iemi = MyApp.imei;
        // String.equals is exact, so "abc" and "abc " count as different and block the request.
        if (!psw.equals(pswA)) {
            ToastUtil.showShort(ForgetPassActivity.this, "前后密码输入不一致");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("salt", "xiaobing");
        params.put("type", "1");
        params.put("cellPhone", mobile);
        params.put("verificationCode", code);
        params.put("passwords", psw);
        params.put("city", MyApp.cityName);
        params.put("sourceType", "1");
        params.put("matchingType", getAndroidModel());
        params.put("cellphoneMask", cid);
        params.put("iafaString", iemi);
        // The JSON text goes through TestDemo.encryption, and that result is the only value sent,
        // under the key "signature".
        String data = JsonUtil.jsonEnclose(params).toString();
        data = TestDemo.encryption(data);
        HashMap<String, String> signatureMap = new HashMap<>();
        signatureMap.put("signature", data);
        RetrofitHelper.getInstance().getApi()
                .registerUpadte(signatureMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CMSCode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CMSCode s) {
                        // A null body shows nothing; only code "200" closes the screen, while any
                        // other code shows the server's message and leaves the form filled in.
                        if (s != null) {
                            if ("200".equals(s.getCode())) {
                                ToastUtil.showShort(ForgetPassActivity.this, s.getMsg());
                                finish();
                            } else {
                                ToastUtil.showShort(ForgetPassActivity.this, s.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures show the exception's message and keep the
                        // form open for another attempt.
                        ToastUtil.showShort(ForgetPassActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //获取验证码
    public void getCMS() {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> signatureMap = new HashMap<>();
        params.put("cellPhone", mobile);
        params.put("salt", "xiaobing");
        params.put("type", "1");
        String data = JsonUtil.jsonEnclose(params).toString();
        data = TestDemo.encryption(data);
        Log.i(TAG, "getCMS: " + data);
        signatureMap.put("signature", data);
        RetrofitHelper.getInstance().getApi()
                .noteSend(signatureMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CMSCode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CMSCode s) {
                        if (s != null) {
                            if ("200".equals(s.getCode())) {
                                ToastUtil.showShort(ForgetPassActivity.this, s.getMsg());
                                // 1000 * 60 gives a 60 000 ms countdown with a 1000 ms tick
                                // interval.
                                if (mc == null) {
                                    mc = new MyCount(1000 * 60, 1000);
                                }
                                mc.start();
                            } else {
                                ToastUtil.showShort(ForgetPassActivity.this, s.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort(ForgetPassActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops pending requests from reaching their callbacks after the activity is
        // gone; cancelling the timer stops onTick and onFinish from changing the released button.
        disposables.dispose();
        if (mc != null) {
            mc.cancel();
        }
    }

    /**
     * Inner class so its callbacks can reach the activity's button; it keeps a reference to the
     * activity until cancelled.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Within this class this is the only place the code button is re-enabled after a
            // successful request.
            btn_forget_authenrication_code.setEnabled(true);
            btn_forget_authenrication_code.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time, e.g. 59 500 ms shows 59; disabling on
            // every tick keeps the button unusable for the whole countdown.
            btn_forget_authenrication_code.setEnabled(false);
            btn_forget_authenrication_code.setText("重新获取(" + millisUntilFinished / 1000 + ")秒");
        }
    }

}
