/*
 * Shows the user's verification steps as a list fetched from the server and opens a step screen,
 * or an optional bottom dialog, when a row is tapped. onCreate binds views, wires the back button
 * and calls getCheckAuth. That method signs the userId, posts it, and on code "200" builds five
 * rows, stores two extra flags through saveAddAuth in "auth_add" preferences, and installs the
 * adapter. Tapping the last row opens showDialog, which reads those flags. The dialog's two
 * channel rows start an OctopusManager flow using ID data from "auth" preferences and the mobile
 * number from "userInfo" preferences, and results arrive through the two callback fields.
 */
package com.alrevio.xhgxh.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fraudmetrix.octopus.aspirit.bean.OctopusParam;
import cn.fraudmetrix.octopus.aspirit.main.OctopusManager;
import cn.fraudmetrix.octopus.aspirit.main.OctopusTaskCallBack;

import com.google.gson.Gson;
import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.adapter.AuthenticationAdapter;
import com.alrevio.xhgxh.base.BaseActivity;
import com.alrevio.xhgxh.bean.AuthItem;
import com.alrevio.xhgxh.bean.CheckAuthenData;
import com.alrevio.xhgxh.bean.UserForIdCard;
import com.alrevio.xhgxh.ui.activity.attestation.BankAuthenticationActivity;
import com.alrevio.xhgxh.ui.activity.attestation.OptorAuthenticationActivity;
import com.alrevio.xhgxh.ui.activity.attestation.RNAuthenticationActivity;
import com.alrevio.xhgxh.utils.JsonUtil;
import com.alrevio.xhgxh.utils.RetrofitHelper;
import com.alrevio.xhgxh.utils.TestDemo;
import com.alrevio.xhgxh.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AuthenticationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Channel codes passed to getChannel. Each one is paired with its own callback field below.
     */
    private static final String TAOBAOCODE = "005003";
    private static final String JINDONGCODE = "005011";
    private static final String TAG = "AuthenticationActivity";
    @BindView(R.id.rv_authentication)
    RecyclerView rv_authentication;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    /**
     * Dialog views are looked up again from a freshly inflated layout on each showDialog, so they
     * stay null until the dialog is first shown.
     */
    private ImageView iv_addAuth_close;
    private TextView tv_taobao_authen, tv_jindong_authen;
    private LinearLayout ll_taobao_goTo, ll_jindong_goTo;
    /**
     * Replaced on each showDialog. The close-button case in onClick dismisses the newest one, and
     * that button exists only once a dialog has been built.
     */
    private AlertDialog dialog;
    private ImageView  iv_taobao_goTo, iv_jindong_goTo;
    private List<AuthItem> authItemList = new ArrayList<>();
    private Disposable checkDisposable;
    /**
     * images and title are parallel arrays. Index i of each, together with a response getter,
     * makes row i, and ivClick maps position i to a screen, so all three orders must match. For
     * example, position 2 uses images[2], title[2] and getOperator() and opens
     * OptorAuthenticationActivity.
     */
    private int[] images = new int[]{R.drawable.my_certified_iphone_yes,
            R.drawable.my_certified_realname_no,
            R.drawable.my_certified_operator_no,
            R.drawable.my_certified_bankcard_no,
            R.drawable.my_certified_bonuspoints};
    private String[] title = new String[]{"安卓手机认证", "实名认证", "运营商认证", "银行卡认证", "加分认证（可选）"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        ButterKnife.bind(this);
        initData();
        getCheckAuth();
    }

    public void initData() {

        // Only the back row gets a listener here; list rows get theirs from the adapter once data
        // arrives.
        ll_back.setOnClickListener(this);
    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.myDialog);
        View view = View.inflate(this, R.layout.dialog_add_authen, null);
        iv_addAuth_close = view.findViewById(R.id.iv_addAuth_close);
        iv_jindong_goTo = view.findViewById(R.id.iv_jindong_goTo);
        iv_taobao_goTo = view.findViewById(R.id.iv_taobao_goTo);
        tv_jindong_authen = view.findViewById(R.id.tv_jindong_authen);
        tv_taobao_authen = view.findViewById(R.id.tv_taobao_authen);
        ll_taobao_goTo = view.findViewById(R.id.ll_taobao_goTo);
        ll_jindong_goTo = view.findViewById(R.id.ll_jindong_goTo);
        // Reads the flags saveAddAuth stored. An unset key yields "", which the checks below treat
        // as not done.
        SharedPreferences sharedPreferences = getSharedPreferences("auth_add", MODE_PRIVATE);
        String taobao = sharedPreferences.getString("taobao", "");
        String jingdong = sharedPreferences.getString("jingdong","");

        // Listeners are attached before the clickable flags are set, because setOnClickListener
        // makes a view clickable; done rows therefore end up disabled.
        iv_addAuth_close.setOnClickListener(this);
        ll_taobao_goTo.setOnClickListener(this);
        ll_jindong_goTo.setOnClickListener(this);
        // Only the exact string "1" counts as done; any other value leaves the row tappable.
        if (taobao.equals("1")) {
            tv_taobao_authen.setText("已认证");
            ll_taobao_goTo.setClickable(false);
        } else {
            tv_taobao_authen.setText("未认证");
            ll_taobao_goTo.setClickable(true);
        }
        if (jingdong.equals("1")) {
            tv_jindong_authen.setText("已认证");
            ll_jindong_goTo.setClickable(false);
        } else {
            tv_jindong_authen.setText("未认证");
            ll_jindong_goTo.setClickable(true);
        }
        builder.setView(view);
        builder.setCancelable(true);
        dialog = builder.create();
        // The window exists only after show(), so gravity, padding and width are adjusted
        // afterwards to pin a full-width dialog to the bottom edge.
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

    }

    @Override
    public void onClick(View v) {
        // The activity listens to both its own back row and the dialog's views, so the view id
        // tells which was clicked.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_addAuth_close:
                dialog.dismiss();
                break;
            case R.id.ll_taobao_goTo:
                doTobaoAttertation();
                break;
            case R.id.ll_jindong_goTo:
                doJinDongAttertation();
                break;
        }
    }

    /**
     * Styles the OctopusManager singleton on every call, so these settings stay in effect for any
     * later flow. Without a stored ID record, it shows a toast and returns before any channel is
     * started.
     */
    public void doTobaoAttertation() {
        OctopusManager.getInstance().setNavImgResId(R.drawable.back);
        OctopusManager.getInstance().setPrimaryColorResId(R.color.nomal);
        OctopusManager.getInstance().setTitleColorResId(R.color.colorAccent);
        OctopusManager.getInstance().setTitleSize(14);
        OctopusManager.getInstance().setShowWarnDialog(true);
        OctopusManager.getInstance().setStatusBarBg(R.color.colorAccent);

        OctopusParam octopusParam = new OctopusParam();
        Gson gson = new Gson();
        // "userForId" in the "auth" preferences holds UserForIdCard JSON once the real-name step
        // has read the card; before that it is "", which parses to null.
        UserForIdCard userForIdCard = gson.fromJson(getUserForIdCard(), UserForIdCard.class);
        if (userForIdCard == null) {
            ToastUtil.showShort(this, "请先提交个人材料");
            return;
        }
        octopusParam.identityCode = userForIdCard.getId_number();
        // Sends "" when no mobile number has been stored.
        octopusParam.mobile = getMobild();
        octopusParam.realName = userForIdCard.getId_name();

        OctopusManager.getInstance().getChannel(this, TAOBAOCODE, octopusParam, TaoBao_octopusTaskCallBack);
    }

    /**
     * Same steps as doTobaoAttertation, differing only in the channel code and the callback.
     */
    public void doJinDongAttertation() {
        OctopusManager.getInstance().setNavImgResId(R.drawable.back);
        OctopusManager.getInstance().setPrimaryColorResId(R.color.nomal);
        OctopusManager.getInstance().setTitleColorResId(R.color.colorAccent);
        OctopusManager.getInstance().setTitleSize(14);
        OctopusManager.getInstance().setShowWarnDialog(true);
        OctopusManager.getInstance().setStatusBarBg(R.color.colorAccent);

        OctopusParam octopusParam = new OctopusParam();
        Gson gson = new Gson();
        UserForIdCard userForIdCard = gson.fromJson(getUserForIdCard(), UserForIdCard.class);
        if (userForIdCard == null) {
            ToastUtil.showShort(this, "请先提交个人材料");
            return;
        }
        octopusParam.identityCode = userForIdCard.getId_number();
        octopusParam.mobile = getMobild();
        octopusParam.realName = userForIdCard.getId_name();

        OctopusManager.getInstance().getChannel(this, JINDONGCODE, octopusParam, JinDong_octopusTaskCallBack);
    }

    /**
     * 京东认证回调
     */
    private OctopusTaskCallBack JinDong_octopusTaskCallBack = new OctopusTaskCallBack() {
        // Code 0 shows a confirmation toast; any other code is only logged.
        @Override
        public void onCallBack(int i, String s) {
            Log.i(TAG, "onCallBack: data" + s + "----code:" + i);
            if (i == 0) {
                String num = "成功" + s;
                ToastUtil.showShort(AuthenticationActivity.this, "京东认证已提交");
            } else {
                String num = "失败：" + i;
            }
        }
    };
    /**
     *  淘宝认证回调
     */
    private OctopusTaskCallBack TaoBao_octopusTaskCallBack = new OctopusTaskCallBack() {
        // Code 0 shows a confirmation toast; any other code is only logged.
        @Override
        public void onCallBack(int i, String s) {
            Log.i(TAG, "onCallBack: data" + s + "----code:" + i);
            if (i == 0) {
                String num = "成功" + s;
                ToastUtil.showShort(AuthenticationActivity.this, "淘宝认证已经提交");
            } else {
                String num = "失败：" + i;
            }
        }
    };

    public String getUserForIdCard() {
        SharedPreferences preferences = getSharedPreferences("auth", MODE_PRIVATE);
        // Returns "" until the ID record has been saved, which the channel methods treat as
        // missing.
        return preferences.getString("userForId", "");
    }

    /**
     * 获取手机号码
     *
     * @return
     */
    public String getMobild() {
        SharedPreferences userInfo = getSharedPreferences("userInfo", MODE_PRIVATE);
        return userInfo.getString("mobile", "");
    }

    /**
     * 获取所传userId
     *
     * @return
     */
    public String getLoginUserId() {
        // Read from a static application field at request time.
        return MyApp.userId;
    }
    /**
     * 检查认证
     */
    public void getCheckAuth() {
        // userId is sent only inside the signature: the map with the salt and userId is turned
        // into JSON, TestDemo.encryption encrypts it, and the request body carries just that
        // result.
        HashMap<String, String> map = new HashMap<>();
        map.put("salt", "SALT_PLACEHOLDER");
        map.put("userId", getLoginUserId());
        String signature = TestDemo.encryption(JsonUtil.jsonEnclose(map).toString());
        HashMap<String, String> mapData = new HashMap<>();
        mapData.put("signature", signature);
        RetrofitHelper.getInstance().getApi().authenCheck(mapData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckAuthenData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel the request if the activity closes first.
                        checkDisposable = d;
                    }

                    @Override
                    public void onNext(CheckAuthenData checkAuthenData) {
                        Log.i(TAG, "onNext: checkauthenData" + new Gson().toJson(checkAuthenData.getData()));
                        if (checkAuthenData != null) {
                            // Only code "200" builds the list. Any other code leaves the screen
                            // unchanged with no message; onError shows the error.
                            if (checkAuthenData.getCode().equals("200")) {
                        List<AuthItem> authItemList = new ArrayList<>();
                        authItemList.add(new AuthItem(
                                images[0], title[0], checkAuthenData.getData().getCellphoneAttestation()));
                        authItemList.add(new AuthItem(
                                images[1], title[1], checkAuthenData.getData().getRealNameAuthentication()));
                        authItemList.add(new AuthItem(
                                images[2], title[2], checkAuthenData.getData().getOperator()));
                        authItemList.add(new AuthItem(
                                images[3], title[3], checkAuthenData.getData().getBankCardAttestation()));
                        authItemList.add(new AuthItem(
                                images[4], title[4], checkAuthenData.getData().getLearnToBelieve()));
                        // The flags are stored before the list appears, so a later showDialog
                        // reads this response's values.
                        saveAddAuth(checkAuthenData.getData().getTaobaoShop(),checkAuthenData.getData().getEastOfBeijing());
                        // Every successful response builds a new adapter and replaces the previous
                        // list.
                        AuthenticationAdapter authenticationAdapter = new AuthenticationAdapter(AuthenticationActivity.this, authItemList);
                        authenticationAdapter.setItemViewOnClickListener(new AuthenticationAdapter.ItemViewOnClickListener() {
                            @Override
                            public void ivClick(View view, int position) {
                                // Positions 0 to 3 open a step screen and 4 opens the bottom
                                // dialog; any other position does nothing.
                                switch (position) {
                                    case 0:
                                        startActivity(new Intent(AuthenticationActivity.this, AppleAuthenticationActivity.class));
                                        break;
                                    case 1:
                                        startActivity(new Intent(AuthenticationActivity.this,RNAuthenticationActivity.class));
                                        break;
                                    case 2:
                                        startActivity(new Intent(AuthenticationActivity.this, OptorAuthenticationActivity.class));
                                        break;
                                    case 3:
                                        startActivity(new Intent(AuthenticationActivity.this, BankAuthenticationActivity.class));
                                        break;
                                    case 4:
                                        showDialog();
                                        break;
                                }
                            }
                        });
                        rv_authentication.setLayoutManager(new LinearLayoutManager(AuthenticationActivity.this, OrientationHelper.VERTICAL, false));
                        rv_authentication.setAdapter(authenticationAdapter);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                        // On failure no list is built, and the error message is shown as a toast.
                        ToastUtil.showShort(AuthenticationActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Writes both flags in one synchronous commit, overwriting earlier values; showDialog reads
     * them back.
     */
    public void saveAddAuth(String taobao, String jingdong){
        SharedPreferences auth_add = getSharedPreferences("auth_add", MODE_PRIVATE);
        SharedPreferences.Editor edit = auth_add.edit();
        edit.putString("taobao",taobao);
        edit.putString("jingdong",jingdong);
        edit.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if no subscription has started. Disposing stops a late response from updating views
        // of a destroyed activity.
        if (checkDisposable != null) {
            checkDisposable.dispose();
        }
    }
}
