/*
 * Collects a cardholder's name, card number, bank, reserved phone number and a verification code,
 * and submits them for bank card verification. The code button and the submit button each build a
 * map of fields plus a fixed salt, turn it into JSON, pass it through TestDemo.encryption and send
 * the result as the only "signature" parameter. Both requests run on the io scheduler and report
 * back on the main thread, with the shared loadDialog shown before the call and dismissed on error
 * or completion. After a code request the server accepts, a 60-second MyCount timer locks the code
 * button and shows the seconds left.
 */
package com.alrevio.xhgxh.ui.activity.attestation;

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
import com.alrevio.xhgxh.bean.BankCheData;
import com.alrevio.xhgxh.bean.CMSCode;
import com.alrevio.xhgxh.utils.JsonUtil;
import com.alrevio.xhgxh.utils.RetrofitHelper;
import com.alrevio.xhgxh.utils.TestDemo;
import com.alrevio.xhgxh.utils.ToastUtil;
import com.alrevio.xhgxh.widget.LoadDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：银行卡认证
 */
public class BankAuthenticationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are filled in by ButterKnife.bind in onCreate and stay null before it, so
     * initData and the click handlers depend on that call having run.
     */
    @BindView(R.id.et_bank_username)
    EditText et_username;
    @BindView(R.id.et_bank_card)
    EditText et_bank_card;
    @BindView(R.id.et_bank)
    EditText et_bank;
    @BindView(R.id.et_bank_mobile)
    EditText et_bank_mobild;
    @BindView(R.id.btn_authentication_code)
    Button btn_authentication_code;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.et_authen_code)
    EditText et_authen_code;
    /**
     * One dialog serves both requests, so whichever request ends first dismisses it even if the
     * other is still running.
     */
    private LoadDialog loadDialog;
    private static final String TAG = "BankAuthenticationActiv";
    /**
     * Created on the first accepted code request and reused afterwards; onDestroy cancels it so
     * its ticks stop touching the button once the screen is gone.
     */
    private MyCount mc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bankauthentication);
        // Binding must come before initData, which sets listeners and text on the bound views.
        ButterKnife.bind(this);

        initData();
    }

    public void initData() {

        loadDialog = new LoadDialog(BankAuthenticationActivity.this);

        btn_authentication_code.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        ll_back.setOnClickListener(this);

        tv_toolbar_title.setText("银行卡认证");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_authentication_code:
                getCMS();
                break;
            case R.id.btn_submit:
                onBankCommit();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }


    /**
     * 提交银行卡认证
     */
    public void onBankCommit() {
        // Field values are sent exactly as typed; nothing here checks for empty input, so an empty
        // field goes out as an empty string.
        String name = et_username.getText().toString();
        String bankCard = et_bank_card.getText().toString();
        String bank = et_bank.getText().toString();
        String mobild = et_bank_mobild.getText().toString();
        String authen_code = et_authen_code.getText().toString();


        Map<String, String> mapData = new HashMap();
        mapData.put("salt", "xiaobing");
        // Taken from MyApp.userId as stored, with no check that a user is logged in.
        mapData.put("userId", getLoginUserId());
        //姓名
        mapData.put("username", name);
        //银行卡账户
        mapData.put("bankCardAccount", bankCard);
        //开户银行
        mapData.put("whatIsSubordinate", bank);
        //预留手机号
        mapData.put("reservedCellPhoneNumber", mobild);

        mapData.put("city", MyApp.cityName);
        mapData.put("sourceType", "1");
        // 验证码
        mapData.put("verificationCode", authen_code);


        // The whole field map, salt included, becomes JSON before TestDemo.encryption runs; the
        // request itself carries only the "signature" entry built from that result.
        String encryption = TestDemo.encryption(JsonUtil.jsonEnclose(mapData).toString());


        Map<String, String> map = new HashMap<>();
        map.put("signature", encryption);

        // Shown before subscribing; onNext never dismisses it, so it stays up until onError or
        // onComplete.
        loadDialog.show();
        RetrofitHelper.getInstance().getApi().onBankCardCheck(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BankCheData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BankCheData bankCheData) {

                        // A null response does nothing; any code other than "200" leaves the
                        // screen open with the form intact.
                        if (bankCheData != null) {
                            if (bankCheData.getCode().equals("200")) {
                                // Only an accepted card closes the screen; on a refusal the
                                // entered data stays for another try.
                                finish();
                            }
                            // The server's message is shown for both outcomes, after finish() in
                            // the success case.
                            ToastUtil.showShort(BankAuthenticationActivity.this, bankCheData.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort(BankAuthenticationActivity.this, e.getMessage());
                        loadDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        loadDialog.dismiss();
                    }
                });
    }

    public String getLoginUserId() {
        return MyApp.userId;
    }

    /**
     * 获取验证码
     */
    public void getCMS() {

        String signature;

        Map<String, String> map = new HashMap<>();

        Map<String, String> parames = new HashMap<>();


        // The same reserved-phone field used in the submit request supplies the number the code is
        // sent to.
        String phone_mobile = et_bank_mobild.getText().toString();

        map.put("cellPhone", phone_mobile);
        map.put("salt", "xiaobing");
        map.put("type", "2");

        // Packed the same way as onBankCommit, but the map holds only cellPhone, salt and type.
        signature = TestDemo.encryption(JsonUtil.jsonEnclose(map).toString());

        Log.i(TAG, "getCMS: " + signature);

        parames.put("signature", signature);

        loadDialog.show();
        RetrofitHelper.getInstance().getApi().noteSend(parames)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CMSCode>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CMSCode cmsCode) {

                        if (cmsCode != null) {
                            if ("200".equals(cmsCode.getCode())) {
                                ToastUtil.showShort(BankAuthenticationActivity.this, cmsCode.getMsg());
                                // Only one timer exists per screen; start() runs a fresh 60000 ms
                                // countdown with 1000 ms ticks.
                                if (mc == null) {
                                    mc = new MyCount(60000, 1000);
                                }
                                mc.start();
                            } else {
                                ToastUtil.showShort(BankAuthenticationActivity.this, cmsCode.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort(BankAuthenticationActivity.this, e.getMessage());
                        loadDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        loadDialog.dismiss();
                    }
                });
    }

    /**
     * Drives the code button's lockout: each tick disables it and shows the whole seconds left,
     * and finishing restores it.
     */
    class MyCount extends CountDownTimer {


        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enabling here is what lets the user request another code once the 60 seconds
            // pass.
            btn_authentication_code.setEnabled(true);
            btn_authentication_code.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_authentication_code.setEnabled(false);
            // Integer division truncates, so 59400 ms left gives 59400 / 1000 = 59 and the text
            // "重新获取(59)秒".
            btn_authentication_code.setText("重新获取(" + millisUntilFinished / 1000 + ")秒");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both are checked for null because each is created only later, loadDialog in initData and
        // mc on an accepted code request.
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
        if (mc != null) {
            mc.cancel();
        }

    }
}
