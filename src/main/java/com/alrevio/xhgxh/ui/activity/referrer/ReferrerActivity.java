/*
 * Lets the logged-in user submit the mobile number of the person they refer. The help icon opens
 * ReferrerHelpActivity, the back area finishes the page, and the submit button calls
 * sentReferrerPerson. That method builds a signed request, shows a loading dialog and sends the
 * request off the main thread. The reply opens RefSuccessActivity or RefFailActivity. The dialog
 * and the subscription handle are shared with onDestroy, which closes both.
 */
package com.alrevio.xhgxh.ui.activity.referrer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.base.BaseActivity;
import com.alrevio.xhgxh.bean.AdviceData;
import com.alrevio.xhgxh.utils.JsonUtil;
import com.alrevio.xhgxh.utils.RetrofitHelper;
import com.alrevio.xhgxh.utils.TestDemo;
import com.alrevio.xhgxh.utils.ToastUtil;
import com.alrevio.xhgxh.widget.LoadDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：推荐人页面
 */

public class ReferrerActivity extends BaseActivity implements View.OnClickListener  {

    @BindView(R.id.ll_refferer_back)
    LinearLayout ll_refferer_back;

    @BindView(R.id.iv_referrer_help)
    ImageView iv_referrer_help;

    @BindView(R.id.et_referrer_mobile)
    EditText et_referrer_mobile;

    @BindView(R.id.btn_reffer_submit)
    Button btn_referrer_submit;

    /**
     * Created once in initData and reused by every submit. It is shown before each request and
     * dismissed in onError, onComplete or onDestroy.
     */
    private LoadDialog loadDialog ;
    private Disposable disposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referrer);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        loadDialog = new LoadDialog(this);
        iv_referrer_help.setOnClickListener(this);
        ll_refferer_back.setOnClickListener(this);
        btn_referrer_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_referrer_help :
                startActivity(new Intent(ReferrerActivity.this,ReferrerHelpActivity.class));
                break;
            case R.id.ll_refferer_back:
                ReferrerActivity.this.finish();
                break;
            case R.id.btn_reffer_submit:
                sentReferrerPerson();
                break;
        }
    }

    /**
     * 接口：发送推荐人接口
     */
    public void sentReferrerPerson() {
        // The number typed in the box is the person being referred. The user's own number from
        // getMobile goes in as referrerNumber.
        String mobile = et_referrer_mobile.getText().toString();

        String salt = "SALT_PLACEHOLDER";
        Map<String,Object> map_params = new HashMap<>();
        map_params.put("byReferrerNumber",mobile);
        map_params.put("city", MyApp.cityName);
        map_params.put("referrerNumber",getMobile());
        map_params.put("salt",salt);
        // All four fields, salt included, are put into one JSON object, and its string form is
        // passed to TestDemo.encryption. Only that result is sent, as the single parameter
        // signature.
        JSONObject jsonObject =  JsonUtil.jsonEnclose(map_params);
        String signature = TestDemo.encryption(jsonObject.toString());
        Map<String,String> params = new HashMap<>();
        params.put("signature",signature);
        // Shown on the main thread before subscribing, and stays up until onError or onComplete
        // runs.
        loadDialog.show();
        // The request runs on the io scheduler, and every callback below runs on the main thread.
        // That is why the callbacks may start activities and touch the dialog.
        RetrofitHelper.getInstance().getApi().sendReferrer(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AdviceData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can dispose it and stop these callbacks once the page
                        // is gone.
                        disposable = d;
                    }

                    @Override
                    public void onNext(AdviceData adviceData) {
                        // Any non-null response shows its message as a toast; code "200" opens the
                        // success page, any other code the failure page.
                        if(adviceData !=null){
                            startActivity(new Intent(ReferrerActivity.this, "200".equals(adviceData.getCode()) ? RefSuccessActivity.class : RefFailActivity.class));
                            ToastUtil.showShort(ReferrerActivity.this,adviceData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog is closed and the exception's message is shown; no
                        // result page opens.
                        loadDialog.dismiss();
                        ToastUtil.showShort(ReferrerActivity.this, e.getMessage());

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
        if(loadDialog!=null){
            loadDialog.dismiss();
        }
        // Disposing stops a late reply from starting a result page from a destroyed activity.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * 获取登录者手机号
     */
    public String getMobile() {
        // Reads the static MyApp.mobile on every call, so a change there shows up in the next
        // request.
        return MyApp.mobile;
    }
}
