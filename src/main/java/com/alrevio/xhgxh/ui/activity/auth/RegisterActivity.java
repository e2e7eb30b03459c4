/*
 * Runs the sign-up screen: request an SMS code for a phone number, then submit the number, the
 * code and a password entered twice. getCMS sends the number with type 0 and starts the 60-second
 * MyCount countdown on a "200" reply. doRegister compares the two password fields, builds a map
 * with device details from MyApp and Build, turns it into JSON and passes it through
 * TestDemo.encryption. The result is posted as the single signature field, and the screen finishes
 * on "200". A checkbox flag gates submission, and onDestroy disposes every subscription and
 * cancels the timer.
 */
package com.alrevio.xhgxh.ui.activity.auth;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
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
import java.util.Map;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "LoginActivity";

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.et_register_mobile)
    EditText et_register_mobile;
    @BindView(R.id.btn_refister_authenrication_code)
    Button btn_refister_authenrication_code;
    @BindView(R.id.et_register_authenrication)
    EditText et_register_authenrication;
    @BindView(R.id.et_register_password)
    EditText et_register_password;
    @BindView(R.id.cb_polor)
    CheckBox cb_polor;
    @BindView(R.id.tv_register_protocol)
    TextView tv_register_protocol;
    @BindView(R.id.btn_register_submit)
    Button btn_register_submit;
    @BindView(R.id.et_register_password_again)
    EditText et_register_password_againg;

    /**
     * Starts true and changes only through the checkbox listener, so submission is allowed before
     * the box is ever touched.
     */
    private boolean isCheck = true;
    /**
     * Set only when the code button is tapped with a valid number. doRegister sends this field,
     * not the current text, and it is still null if no code was requested.
     */
    private String mobile;
    /**
     * Created on the first successful code request and reused by later ones.
     */
    private MyCount mc;
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must follow setContentView and precede initData, which uses the bound views.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        tv_toolbar_title.setText("注册");
        btn_refister_authenrication_code.setOnClickListener(this);
        tv_register_protocol.setOnClickListener(this);
        btn_register_submit.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        // Mirrors the checkbox's checked state into isCheck, which onClick reads on submit.
        cb_polor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isCheck = true;
                } else {
                    isCheck = false;

                }
            }
        });

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_refister_authenrication_code:
                mobile = et_register_mobile.getText().toString();
                boolean phone = checkPhoneNumber(mobile);
                if (!phone) {
                    ToastUtil.showShort(this, "手机号格式错误");

                    return;
                }
                getCMS();
                break;
            case R.id.btn_register_submit:
                // Only the agreement flag is checked here; doRegister itself checks just that the
                // two password fields match.
                if (isCheck) {
                    doRegister();
                } else {
                    ToastUtil.showShort(this, "请阅读用户注册协议");
                }

                break;
            case R.id.tv_register_protocol:
                showProtocal();
                break;
            case R.id.ll_back:
                this.finish();
                break;

        }
    }

    /**
     * The password check runs before any request, and a mismatch only shows a toast. Two equal
     * empty passwords pass, and the number and code are not validated here.
     */
    public void doRegister() {
        Log.i(TAG, "doRegister: ");
        Map<String, Object> params = new HashMap<>();
        String salt = "xiaobing";
        String type = "0";
        String cellPhone = mobile;
        String verificationCode = et_register_authenrication.getText().toString();
        String passwords = et_register_password.getText().toString();
        String passwordsAgain = et_register_password_againg.getText().toString();
        String city = MyApp.cityName;
        String sourceType = "1";

        // cellphoneMask comes from the base class's getClientId, and iafaString comes straight
        // from MyApp.imei.
        String cellphoneMask = getClientId();
        String iafaString = MyApp.imei;
        if (!passwords.equals(passwordsAgain)) {
            ToastUtil.showShort(this, "前后密码输入不一致");
            return;
        }

        String matchingType = getAndroidModel();

        // Example: number 13800000000, code 1234 and password abc123 give a map with type 0 and
        // those three values, plus the salt, city, sourceType 1, device model, client id and imei.
        params.put("salt", salt);
        params.put("type", type);
        params.put("cellPhone", cellPhone);
        params.put("verificationCode", verificationCode);
        params.put("passwords", passwords);
        params.put("city", city);
        params.put("sourceType", sourceType);
        params.put("matchingType", matchingType);
        params.put("cellphoneMask", cellphoneMask);
        params.put("iafaString", iafaString);

        String toJson = JsonUtil.jsonEnclose(params).toString();
        String encryption = TestDemo.encryption(toJson);
        Map<String, String> map = new HashMap<>();
        map.put("signature", encryption);

        // No loading dialog is shown for this request, and onError only shows the throwable's
        // message.
        RetrofitHelper.getInstance().getApi().registerUpadte(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CMSCode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CMSCode value) {
                        if (value != null) {
                            String json = new Gson().toJson(value);
                            Log.i(TAG, "onNext: "+json);
                            // On 200 the screen closes after showing the server message; any other
                            // code only shows the message and leaves the form filled for another
                            // try.
                            if ("200".equals(value.getCode())) {
                                ToastUtil.showShort(RegisterActivity.this, value.getMsg());
                                RegisterActivity.this.finish();
                            } else {
                                ToastUtil.showShort(RegisterActivity.this, value.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort(RegisterActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Opens the agreement page with ACTION_VIEW so a browser handles it; startActivity throws
     * ActivityNotFoundException if no installed app can open the link.
     */
    public void showProtocal() {
        String url = "http://www.lease-terms.example/LeaseProtocol.html";
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public String getAndroidModel() {
        String model = Build.MODEL;
        Log.i(TAG, "getAndroidModel: " + model);
        return model;
    }

    /**
     * Same request shape as the login screen's code request but with type 0 and no dialog; it
     * rereads the number field that onClick has just validated.
     */
    public void getCMS() {
        Map<String, Object> map = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        map.put("cellPhone", et_register_mobile.getText().toString());
        map.put("salt", "xiaobing");
        map.put("type", "0");
        String json = JsonUtil.jsonEnclose(map).toString();
        String encrypt = TestDemo.encryption(json);
        Log.i(TAG, "getCMS: " + encrypt);
        params.put("signature", encrypt);
        RetrofitHelper.getInstance().getApi().noteSend(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CMSCode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CMSCode value) {
                        if (value != null) {
                            if ("200".equals(value.getCode())) {
                                ToastUtil.showShort(RegisterActivity.this, value.getMsg());

                                if (mc == null) {
                                    mc = new MyCount(60000, 1000);
                                }
                                // While counting, onTick keeps the button disabled, so another
                                // request normally waits until onFinish enables it again.
                                mc.start();
                            } else {
                                ToastUtil.showShort(RegisterActivity.this, value.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort(RegisterActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops pending request callbacks from touching this activity, and cancelling
        // the timer stops ticks that would update the button after destruction.
        disposables.dispose();
        if (mc != null) {
            mc.cancel();
        }
    }

    /**
     * Countdown for the code button: a request with a 200 reply creates it with 60000 ms and 1000
     * ms ticks, each tick keeps the button disabled, and onFinish restores it.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btn_refister_authenrication_code.setEnabled(true);
            btn_refister_authenrication_code.setText("获取验证码");

        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_refister_authenrication_code.setEnabled(false);
            // Integer division truncates, so 30900 ms left shows 30.
            btn_refister_authenrication_code.setText("重新获取(" + millisUntilFinished / 1000 + ")秒");
        }
    }
}
