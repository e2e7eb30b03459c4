/*
 * The "my" profile tab, driven by the static login state in MyApp. onCreateView inflates and binds
 * the layout only once and keeps the root in view, then initView makes this fragment the click
 * listener for each row. On every onStart, initData refreshes the cache label and shows either the
 * login button or the masked phone number. onClick sends most rows to LoginActivity when the user
 * is logged out. The customer-service rows open a bottom dialog whose buttons route back into the
 * same onClick to dial, copy or dismiss.
 */
package com.alrevio.xhgxh.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.ui.activity.Authenticaton2Activity;
import com.alrevio.xhgxh.ui.activity.address.AddressActivity;
import com.alrevio.xhgxh.ui.activity.auth.LoginActivity;
import com.alrevio.xhgxh.ui.activity.help.AdviceActivity;
import com.alrevio.xhgxh.ui.activity.help.MoreHelpActivity;
import com.alrevio.xhgxh.ui.activity.referrer.ReferrerActivity;
import com.alrevio.xhgxh.ui.activity.setting.SettingActivity;
import com.alrevio.xhgxh.utils.CacheUtil;
import com.alrevio.xhgxh.utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.iv_my_setting)
    ImageView iv_my_setting;
    @BindView(R.id.ll_my_login)
    LinearLayout ll_my_login;
    @BindView(R.id.iv_my_head)
    ImageView iv_my_head;
    //实名认证
    @BindView(R.id.ll_authCenter)
    LinearLayout ll_authCenter;
    @BindView(R.id.ll_advice_feedback)
    LinearLayout ll_advice_feedback;
    @BindView(R.id.ll_clearCache)
    LinearLayout ll_clearCache;
    @BindView(R.id.btn_my_login)
    Button btn_my_login;
    @BindView(R.id.tv_my_phoneNumber)
    TextView tv_my_phoneNumber;
    @BindView(R.id.tv_cache_data)
    TextView tv_cache_data;
    @BindView(R.id.ll_back_address)
    LinearLayout ll_back_address;
    @BindView(R.id.tv_my_mobile)
    TextView tv_my_mobile;
    @BindView(R.id.ll_my_phoneNumber)
    LinearLayout ll_my_phoneNumber;
    @BindView(R.id.ll_center_auth)
    LinearLayout ll_center_auth;
    //我要推荐
    @BindView(R.id.ll_referror)
    LinearLayout ll_referror;
    @BindView(R.id.ll_referror_person)
    LinearLayout ll_referror_person;
    private static final String TAG = "MyFragment";
    @BindView(R.id.ll_wx_phone)
    LinearLayout ll_wx_phone;
    /**
     * Each showWXDialog call finds these again in a new dialog layout, so they always point to the
     * views of the last dialog shown.
     */
    private LinearLayout ll_wx_call;
    private LinearLayout ll_wx_copy;
    private LinearLayout ll_cancel;
    //客服电话弹窗
    @BindView(R.id.ll_call_center)
    LinearLayout ll_call_center;
    //呼叫电话
    private AlertDialog phone_dialog;
    //呼叫微信
    private AlertDialog wx_dialog;
    //设置
    @BindView(R.id.ll_setting)
    LinearLayout ll_setting;
    private Handler handler = new Handler();
    /**
     * Root view kept across onCreateView calls, so the layout is inflated and bound only once for
     * this fragment instance.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");
        // When view is already set, the earlier inflated root and its bindings are returned again
        // and the new inflater and container are ignored.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_my, container, false);
            ButterKnife.bind(this, view);
        }
        // Runs on every onCreateView call. setOnClickListener replaces the old listener, so
        // repeating it adds no duplicate handlers.
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
        // The refresh is done in onStart, so coming back from login or settings updates the phone
        // number and buttons.
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: ");
    }

    public void showWXDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.myDialog);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_wx_dialog, null);
        ll_wx_call = v.findViewById(R.id.ll_call_number);
        ll_wx_copy = v.findViewById(R.id.ll_wx_copy);
        ll_cancel = v.findViewById(R.id.ll_cancel);

        // The dialog's buttons also use this fragment as listener, so their taps arrive in onClick
        // as ll_call_number, ll_wx_copy and ll_cancel.
        ll_wx_call.setOnClickListener(this);
        ll_wx_copy.setOnClickListener(this);
        ll_cancel.setOnClickListener(this);
        // 给dialog设置内容
        builder.setView(v);
        // 是否可以通过点击 Back 键取消
        builder.setCancelable(true);
        wx_dialog = builder.create();
        // The window is adjusted after show(). Gravity BOTTOM, zero padding and a MATCH_PARENT
        // width make the dialog span the full screen width at the bottom.
        wx_dialog.show();

        Window window = wx_dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getWindowManager();
        WindowManager.LayoutParams p = window.getAttributes(); // 获取当前的参数值
        p.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度设置为屏幕的1.0
        window.setAttributes(p); // 设置生效

    }

    public void initData() {
        String phoneNumber = getMobile();
        getCacheData();
        // The phone number row is shown whenever the user is logged in, even if the number fails
        // the check below and the old text is kept.
        if (MyApp.isLogin) {
            Log.i(TAG, "initData: " + phoneNumber);
            // The check guarantees exactly 11 digits, so substring(7) keeps the last four. For
            // example, "10123456789" becomes "101" + "****" + "6789" = "101****6789".
            if (checkPhoneNumber(phoneNumber)) {
                //设置手机中间四位数字呈隐藏状态
                String newPhoneNumber = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, phoneNumber.length());
                tv_my_phoneNumber.setText(newPhoneNumber);
            }
            //不显示登录
            btn_my_login.setVisibility(View.GONE);
            //显示电话号码
            ll_my_phoneNumber.setVisibility(View.VISIBLE);
        } else {
            btn_my_login.setVisibility(View.VISIBLE);
            ll_my_phoneNumber.setVisibility(View.GONE);
        }

    }

    public void initView() {
        iv_my_head.setOnClickListener(this);
        ll_authCenter.setOnClickListener(this);
        ll_referror.setOnClickListener(this);
        ll_back_address.setOnClickListener(this);
        ll_advice_feedback.setOnClickListener(this);
        ll_clearCache.setOnClickListener(this);
        ll_wx_phone.setOnClickListener(this);
        btn_my_login.setOnClickListener(this);
        ll_center_auth.setOnClickListener(this);
        ll_referror_person.setOnClickListener(this);
        ll_call_center.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
        view.findViewById(R.id.ll_helpCenter).setOnClickListener(this);
    }

    //获取手机号
    public String getMobile() {
        String mobile = MyApp.mobile;
        return mobile;
    }

    //判断手机号是否为1开头的11位数字
    public static boolean checkPhoneNumber(String mobiles) {
        // The pattern needs a 1 followed by exactly ten digits. Passing null throws a
        // NullPointerException from matcher.
        Pattern p = Pattern.compile("^1[0-9]{10}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    //获取用户id
    public String getUserId() {
        String userId = MyApp.userId;
        return userId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                if (!MyApp.isLogin) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.btn_my_login:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.iv_my_head:
                if (!MyApp.isLogin) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_authCenter:
                if (MyApp.isLogin) {
                    startActivity(new Intent(getActivity(), Authenticaton2Activity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_center_auth:
                if (MyApp.isLogin) {
                    startActivity(new Intent(getActivity(), Authenticaton2Activity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_referror:
                if (MyApp.isLogin) {
                    // Status codes as strings: "0" opens ReferrerActivity, "1" shows a toast
                    // saying a referrer was already submitted, and "2" asks the user to finish
                    // authentication first. Any other value does nothing.
                    if (MyApp.refferor.equals("0")) {
                        startActivity(new Intent(getActivity(), ReferrerActivity.class));
                    } else if (MyApp.refferor.equals("1")) {
                        ToastUtil.showShort(getActivity(), "您已提交了推荐人号码,请勿重复提交");
                    } else if (MyApp.refferor.equals("2")) {
                        ToastUtil.showShort(getActivity(), "请先到认证中心完成认证");
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_referror_person:
                // Same logic as the ll_referror case, for the second referrer row.
                if (MyApp.isLogin) {
                    if (MyApp.refferor.equals("0")) {
                        startActivity(new Intent(getActivity(), ReferrerActivity.class));
                    } else if (MyApp.refferor.equals("1")) {
                        ToastUtil.showShort(getActivity(), "您已提交了推荐人号码,请勿重复提交");
                    } else if (MyApp.refferor.equals("2")) {
                        ToastUtil.showShort(getActivity(), "请先到认证中心完成认证");
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_clearCache:
                clearData();
                break;
            case R.id.ll_advice_feedback:
                if (MyApp.isLogin) {
                    startActivity(new Intent(getActivity(), AdviceActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), AdviceActivity.class));
                }
                break;
            case R.id.ll_back_address:
                if (MyApp.isLogin) {
                    startActivity(new Intent(getActivity(), AddressActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            //客服呼叫弹窗
            case R.id.ll_call_center:
                // Both customer-service rows open the same dialog.
                showWXDialog();
                break;
            //客服电话弹窗
            case R.id.ll_wx_phone:
                showWXDialog();
                break;
            //拨打电话
            case R.id.ll_call_number:
                // ACTION_DIAL only opens the dialer with the number filled in; the user must still
                // place the call.
                takePhone("13000000000");
                break;
            case R.id.ll_wx_copy:
                getCody("13000000000");
                break;
            case R.id.ll_cancel:
                // wx_dialog is always set here, since this button exists only inside a dialog that
                // showWXDialog has created.
                wx_dialog.dismiss();
                break;
            case R.id.ll_helpCenter:
                startActivity(new Intent(getActivity(), MoreHelpActivity.class));
                break;
            case R.id.ll_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    public void clearData() {
        CacheUtil.clearAllCache(getActivity());
        Toast.makeText(getActivity(), "缓存已清理", Toast.LENGTH_SHORT).show();
        // Blanks the label at once instead of reading the size again, matching the blank shown for
        // "0k".
        tv_cache_data.setText("");
    }

    //获取应用缓存
    public void getCacheData() {
        try {
            // Only the exact text "0k" leaves the label blank. Exceptions are printed and the
            // label keeps its last text.
            if (CacheUtil.getTotalCacheSize(getActivity()).equals("0k")) {
                tv_cache_data.setText("");
            } else {
                tv_cache_data.setText(CacheUtil.getTotalCacheSize(getActivity()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 拨打客服电话
     */
    public void takePhone(String str) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is put into a tel: URI, the form the dialer reads from the intent data.
        Uri data = Uri.parse("tel:" + str);
        intent.setData(data);
        startActivity(intent);
    }

    public void getCody(String str) {
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // "wx_phone" is only the clip's label; str is the text that gets copied.
        ClipData mClipData = ClipData.newPlainText("wx_phone", str);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        ToastUtil.showShort(getActivity(), "复制成功");
    }

    public void getCopy() {
        //第一步:获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // 第二步：获取剪贴板：
        if (cm.hasPrimaryClip()) {
            ClipData clipData = cm.getPrimaryClip();
            // Only the first clip item is read. coerceToText turns items that are not plain text,
            // such as URIs or intents, into text.
            CharSequence text = clipData.getItemAt(0).coerceToText(getActivity());
            ToastUtil.showShort(getActivity(), text);
        }

    }
}
