/*
 * Drives a phone-number plus SMS-code login screen. initData attaches every clickable view to
 * onClick. If the needed permissions are missing, it asks for READ_PHONE_STATE so MyApp.imei can
 * be copied into imei. onClick validates the number, then either requests a code through getCMS,
 * which starts the 60-second MyCount countdown on a "200" reply, or builds a parameter map, turns
 * it into JSON, passes it through TestDemo.encryption and hands the result to doLogin. A "200"
 * login reply opens MainActivity and calls saveUser, which stores the user and finishes this
 * screen. onDestroy disposes the shared CompositeDisposable and cancels the timer.
 */
package com.alrevio.xhgxh.ui.activity.auth;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.alrevio.xhgxh.MainActivity;
import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.base.BaseActivity;
import com.alrevio.xhgxh.bean.CMSCode;
import com.alrevio.xhgxh.bean.UserCodeData;
import com.alrevio.xhgxh.utils.JsonUtil;
import com.alrevio.xhgxh.utils.LogUtil;
import com.alrevio.xhgxh.utils.RetrofitHelper;
import com.alrevio.xhgxh.utils.TestDemo;
import com.alrevio.xhgxh.utils.ToastUtil;
import com.alrevio.xhgxh.widget.LoadDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnClickListener itself, so one onClick switch on the view id serves all six views
 * registered in initData.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "LoginActivity";

    @BindView(R.id.et_login_mobile)
    EditText et_login_mobile;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.tv_forgit)
    TextView tv_forgit;
    @BindView(R.id.et_login_auth)
    EditText et_login_auth;
    @BindView(R.id.iv_mobile_clear)
    ImageView iv_mobile_clear;
    @BindView(R.id.tv_mobile_error)
    TextView tv_mobile_error;
    @BindView(R.id.iv_code_clear)
    ImageView iv_code_clear;
    @BindView(R.id.tv_login_auth_code)
    TextView tv_login_auth_code;

    /**
     * Kept in a field because saveUser, which runs later from the login callback, stores the
     * number read in onClick.
     */
    private String mobile;
    private String code;
    private LoadDialog loadDialog;
    private Handler handler = new Handler();
    /**
     * Created on the first successful code request and reused by later ones, so at most one timer
     * object drives the code view.
     */
    private MyCount mc;
    private String clientId;
    private String imei;
    private String userId;
    private String password = "";
    /**
     * Holds the subscription of every getCMS and doLogin request, so onDestroy can cancel all
     * in-flight calls at once; in RxJava, a disposable added after dispose() is disposed
     * immediately.
     */
    private CompositeDisposable disposables = new CompositeDisposable();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come after setContentView, because it looks the views up in the inflated
        // layout, and before initData, which dereferences the bound fields.
        ButterKnife.bind(this);

        initData();

    }


    public void initData() {
        // One dialog instance is shared by getCMS and doLogin; each shows it before subscribing
        // and dismisses it only in onError or onComplete.
        loadDialog = new LoadDialog(this);
        btn_login.setOnClickListener(this);
        tv_forgit.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        iv_mobile_clear.setOnClickListener(this);
        iv_code_clear.setOnClickListener(this);
        tv_login_auth_code.setOnClickListener(this);

        // When both permissions are already held, imei is copied at once; otherwise only
        // READ_PHONE_STATE is requested, and the copy happens in onSucceed.
        if (AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)) {
            imei = MyApp.imei;
        } else {
            AndPermission.with(this)
                    .permission(Manifest.permission.READ_PHONE_STATE)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            // Called when the system reports that an explanation should be shown
                            // before the permission is asked for again.
                            AndPermission.rationaleDialog(LoginActivity.this, rationale).show();
                        }
                    })
                    .requestCode(100)
                    .callback(new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                            imei = MyApp.imei;
                        }

                        @Override
                        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                            // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
                            if (AndPermission.hasAlwaysDeniedPermission(LoginActivity.this, deniedPermissions)) {
                                // Only a permanent denial leads here, to a dialog pointing to the
                                // app settings, reusing request code 100; an ordinary denial does
                                // nothing further.
                                AndPermission.defaultSettingDialog(LoginActivity.this, requestCode)
                                        .setTitle("权限申请失败")
                                        .setMessage("您拒绝了我们必要的一些权限，已经没法愉快的玩耍了，请在设置中授权！")
                                        .setPositiveButton("好，去设置")
                                        .show();
                            }
                        }
                    })
                    .start();
        }


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Client id and imei are read from MyApp on every tap, so values MyApp sets after
                // this screen opened are still picked up.
                clientId = getClientId();
                Log.i(TAG, "onClick: clientId" + clientId);
                Log.i(TAG, "onClick: iaffa" + MyApp.imei);
                imei = MyApp.imei;
                mobile = et_login_mobile.getText().toString();
                Log.i(TAG, "onClick: mobile" + mobile);
                code = et_login_auth.getText().toString();
                // Only the number is validated; an empty code field is still sent to the server.
                boolean phone = checkPhoneNumber(mobile);
                if (!phone) {
                    ToastUtil.showShort(this, "手机号码格式不正确");
                    return;
                }
                String cityName = MyApp.cityName;
                String salt = "xiaobing";
                String sourceType = "1";

                String matchingType = getAndroidModel();
                String cellphoneMask = clientId;
                String verificationCode = et_login_auth.getText().toString();
                String iafaString = imei;
                // Example: number 13800000000 and code 1234 give a map with ballBearing 1234 and
                // cellPhone 13800000000, plus the salt, city, sourceType 1, device model, client
                // id and imei; HashMap keeps no key order.
                Map<String, Object> params = new HashMap<>();
                params.put("salt", salt);
                params.put("ballBearing", verificationCode);
                params.put("cellPhone", mobile);
                params.put("city", cityName);
                params.put("sourceType", sourceType);
                params.put("matchingType", matchingType);
                params.put("cellphoneMask", cellphoneMask);
                params.put("iafaString", iafaString);
                String toJson = JsonUtil.jsonEnclose(params).toString();
                // Only the encrypted string reaches doLogin, which sends it as the single
                // signature parameter.
                String encryption = TestDemo.encryption(toJson);
                doLogin(encryption);

                break;

            case R.id.tv_login_auth_code:

                // The number is read here only for validation; getCMS reads the text field again
                // on its own.
                mobile = et_login_mobile.getText().toString();
                boolean mobilePhone = checkPhoneNumber(mobile);
                if (!mobilePhone) {
                    ToastUtil.showShort(this, "手机号格式错误");
                    return;
                }
                getCMS();
                break;
            case R.id.iv_mobile_clear:
                et_login_mobile.setText("");
                break;
            case R.id.iv_code_clear:
                et_login_auth.setText("");
                break;

            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forgit:
                startActivity(new Intent(this, ForgetPassActivity.class));
                break;
        }
    }


    /**
     * 获取验证码
     */
    public void getCMS() {
        // Two maps: map holds the plain fields that become JSON and are encrypted, and params
        // carries only the encrypted result under signature, the same shape doLogin sends; this
        // screen sends type 6.
        Map<String, Object> map = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        map.put("cellPhone", et_login_mobile.getText().toString());
        map.put("salt", "xiaobing");
        map.put("type", "6");
        String json = JsonUtil.jsonEnclose(map).toString();
        String encrypt = TestDemo.encryption(json);
        Log.i(TAG, "getCMS: " + encrypt);
        params.put("signature", encrypt);
        // onNext does not dismiss the dialog, so it closes only through onError or onComplete.
        loadDialog.show();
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
                        // A null reply or any code other than 200 leaves the timer alone; a
                        // non-200 reply only shows the server message.
                        if (value != null) {
                            if ("200".equals(value.getCode())) {
                                ToastUtil.showShort(LoginActivity.this, value.getMsg());

                                if (mc == null) {
                                    mc = new MyCount(60000, 1000);
                                }
                                // While the countdown runs, onTick keeps the code view disabled,
                                // so a second request normally cannot be made until onFinish
                                // enables it again.
                                mc.start();
                            } else {
                                ToastUtil.showShort(LoginActivity.this, value.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadDialog.dismiss();
                        ToastUtil.showShort(LoginActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        loadDialog.dismiss();
                    }
                });
    }

    @Override
    public String getAndroidModel() {
        String model = Build.MODEL;
        Log.i(TAG, "getAndroidModel: " + model);
        return model;
    }

    @Override
    public String getClientId() {
        String clientId = MyApp.clientId;
        Log.i(TAG, "getClientId: " + clientId);
        return clientId;
    }

    /**
     * 登录操作
     */

    public void doLogin(String result) {
        // result is the encrypted payload built in onClick; it is wrapped as the only field of the
        // request body map.
        Log.i(TAG, "doLogin: " + result);

        Map<String, String> params = new HashMap<>();
        params.put("signature", result);
        loadDialog.show();
        RetrofitHelper.getInstance().getApi().getCodeLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserCodeData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(UserCodeData value) {
                        Log.i(TAG, "onNext: " + value.getCode());
                        Log.i(TAG, "onNext: result" + new Gson().toJson(value));

                        if (value == null) {
                            return;
                        }
                        // Replies are routed by their code string: 0 and 2000 only show the server
                        // message, 200 logs the user in, and any other code has no visible effect.
                        // The catch turns failures in this handling, such as a reply without a
                        // data block, into a generic failure toast.
                        try {
                            String code = value.getCode();
                            if ("0".equals(code)) {

                                ToastUtil.showShort(LoginActivity.this, value.getMsg());
                                return;
                            }

                            if ("200".equals(code)) {

                                UserCodeData.DataBean data = value.getData();
                                userId = data.getUserId();// 获取用户id
                                Log.i(TAG, "onNext: " + data.toString());
                                // saveUser runs after startActivity but inside the same
                                // main-thread callback, so the preferences and MyApp fields are
                                // set before MainActivity can be created.
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(intent);
                                saveUser();
                            }
                            if ("2000".equals(code)) {
                                ToastUtil.showShort(LoginActivity.this, value.getMsg());

                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShort(LoginActivity.this, "登录失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(e);
                        Log.i(TAG, "onError: ");
                        loadDialog.dismiss();
                        ToastUtil.showShort(LoginActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "onComplete: ");
                        loadDialog.dismiss();
                    }
                });
    }


    /**
     * 保存用户信息
     */
    public void saveUser() {
        // Writes mobile, userId and passwd to the private userInfo preferences. commit() writes
        // synchronously, and the return value is ignored. The same values are then mirrored into
        // MyApp's static fields for other screens.
        SharedPreferences userInfo = getSharedPreferences("userInfo", MODE_PRIVATE);
        SharedPreferences.Editor edit = userInfo.edit();
        edit.putString("mobile", mobile);
        edit.putString("userId", userId);
        edit.putString("passwd", password);
        Log.i(TAG, "saveUser: " + userId);

        MyApp.isLogin = true;
        edit.commit();
        // 把获取到的用户信息保存到MyApp中便于使用
        MyApp.userId = userId;
        MyApp.mobile = mobile;
        MyApp.passwd = password;
        // Finishing removes the login screen, so going back from MainActivity does not return
        // here.
        this.finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog avoids a leaked window if the activity is destroyed mid-request.
        // Disposing stops callbacks from touching this activity's views, and cancelling the timer
        // stops further ticks.
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
        disposables.dispose();
        if (mc != null) {
            mc.cancel();
        }
    }

    /**
     * Countdown for the code view: onClick-triggered requests create it with 60000 ms and 1000 ms
     * ticks. Each tick keeps the view disabled and shows the seconds left, and onFinish enables it
     * again with its original label.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tv_login_auth_code.setEnabled(true);
            tv_login_auth_code.setText("获取验证码");

        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_login_auth_code.setEnabled(false);
            // Integer division truncates, so 59400 ms left shows 59, and 400 ms shows 0.
            tv_login_auth_code.setText("重新获取(" + millisUntilFinished / 1000 + ")秒");
        }
    }
}
