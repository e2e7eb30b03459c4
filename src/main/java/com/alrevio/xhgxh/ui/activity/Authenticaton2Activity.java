package com.alrevio.xhgxh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.base.BaseActivity;
import com.alrevio.xhgxh.bean.CheckAuthenData;
import com.alrevio.xhgxh.ui.activity.attestation.BankAuthenticationActivity;
import com.alrevio.xhgxh.ui.activity.attestation.OptorAuthenticationActivity;
import com.alrevio.xhgxh.ui.activity.attestation.RNAuthenticationActivity;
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

/**
 * 认证中心: the four required steps and the optional one, each row with its state from authenCheck.
 * A row is open to tap while its step is "0" or "3", as in AuthenticationAdapter; the optional row
 * always is.
 */
public class Authenticaton2Activity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "Authenticaton2Activity";
    @BindView(R.id.ll_cell_auth_go)
    LinearLayout ll_cell_auth_go;
    @BindView(R.id.btn_cell_auth_click)
    Button btn_cell_auth_click;
    @BindView(R.id.iv_cell_auth_goTo)
    ImageView iv_cell_auth_goTo;
    @BindView(R.id.ll_realname_auth_goTo)
    LinearLayout ll_realname_auth_goTo;
    @BindView(R.id.btn_realname_auth_click)
    Button btn_realname_auth_click;
    @BindView(R.id.iv_realname_auth_goTo)
    ImageView iv_realname_auth_goTo;
    @BindView(R.id.ll_Optor_auth_goTo)
    LinearLayout ll_Optor_auth_goTo;
    @BindView(R.id.btn_Optor_auth_click)
    Button btn_Optor_auth_click;
    @BindView(R.id.iv_Optor_auth_goTo)
    ImageView iv_Optor_auth_goTo;
    @BindView(R.id.ll_bank_auth_click)
    LinearLayout ll_bank_auth_click;
    @BindView(R.id.btn_bank_auth_click)
    Button btn_bank_auth_click;
    @BindView(R.id.iv_bank_auth_goTo)
    ImageView iv_bank_auth_goTo;
    @BindView(R.id.ll_add_auth_click)
    LinearLayout ll_add_auth_click;
    @BindView(R.id.btn_add_auth_click)
    Button btn_add_auth_click;
    @BindView(R.id.iv_add_auth_goTo)
    ImageView iv_add_auth_goTo;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.btn_auth_apply)
    Button btn_auth_apply;
    private LoadDialog loadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authenticaton2);
        ButterKnife.bind(this);
        loadDialog = new LoadDialog(this);
        iv_back.setOnClickListener(this);
        btn_auth_apply.setOnClickListener(this);
        ll_add_auth_click.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A finished step changes its row when the user comes back from it.
        checkAuth(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_cell_auth_go:
                startActivity(new Intent(this, AppleAuthenticationActivity.class));
                break;
            case R.id.ll_realname_auth_goTo:
                startActivity(new Intent(this, RNAuthenticationActivity.class));
                break;
            case R.id.ll_Optor_auth_goTo:
                startActivity(new Intent(this, OptorAuthenticationActivity.class));
                break;
            case R.id.ll_bank_auth_click:
                startActivity(new Intent(this, BankAuthenticationActivity.class));
                break;
            case R.id.ll_add_auth_click:
                startActivity(new Intent(this, AuthenticationActivity.class));
                break;
            case R.id.btn_auth_apply:
                checkAuth(true);
                break;
        }
    }

    /**
     * "1" in review and "2" done lock the row; "0" and "3" open it.
     */
    public void showState(String code, LinearLayout row, Button button, ImageView goTo) {
        boolean open = "0".equals(code) || "3".equals(code);
        if ("1".equals(code)) {
            button.setText("正在认证中");
        } else if ("2".equals(code)) {
            button.setText("已认证");
        } else if (open) {
            button.setText("去认证");
        }
        goTo.setVisibility(open ? View.VISIBLE : View.GONE);
        row.setOnClickListener(open ? this : null);
        row.setClickable(open);
    }

    /**
     * Asks authenCheck for the user's steps. With apply set it checks eligibility: still "0" stays
     * here with a toast, otherwise the screen closes back to the home screen.
     */
    public void checkAuth(final boolean apply) {
        HashMap<String, String> map = new HashMap<>();
        map.put("salt", "xiaobing");
        map.put("userId", MyApp.userId);
        HashMap<String, String> mapData = new HashMap<>();
        mapData.put("signature", TestDemo.encryption(JsonUtil.jsonEnclose(map).toString()));
        loadDialog.show();
        RetrofitHelper.getInstance().getApi().authenCheck(mapData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckAuthenData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CheckAuthenData checkAuthenData) {
                        if (checkAuthenData == null) {
                            return;
                        }
                        if (!"200".equals(checkAuthenData.getCode())) {
                            ToastUtil.showShort(Authenticaton2Activity.this, checkAuthenData.getMsg());
                            return;
                        }
                        CheckAuthenData.DataBean data = checkAuthenData.getData();
                        showState(data.getCellphoneAttestation(), ll_cell_auth_go, btn_cell_auth_click, iv_cell_auth_goTo);
                        showState(data.getRealNameAuthentication(), ll_realname_auth_goTo, btn_realname_auth_click, iv_realname_auth_goTo);
                        showState(data.getOperator(), ll_Optor_auth_goTo, btn_Optor_auth_click, iv_Optor_auth_goTo);
                        showState(data.getBankCardAttestation(), ll_bank_auth_click, btn_bank_auth_click, iv_bank_auth_goTo);
                        if (apply) {
                            if ("0".equals(data.getWhetherApplyForLoans())) {
                                ToastUtil.showShort(Authenticaton2Activity.this, "请先完成全部必填认证");
                            } else {
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort(Authenticaton2Activity.this, e.getMessage());
                        loadDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        loadDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }
}
