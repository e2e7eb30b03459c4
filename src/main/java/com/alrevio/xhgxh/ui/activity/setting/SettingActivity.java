/*
 * Settings screen that lets the user open password reset, about, agreement and feedback screens,
 * clear the app cache, or log out. onCreate inflates the layout and binds views with ButterKnife,
 * then initData fills the cache-size label and makes this activity the single click listener for
 * every row. onClick then dispatches by view id. Logging out empties the stored phone number and
 * user id, resets the login fields held in MyApp, finishes every activity in ActivityCollector and
 * starts MainActivity.
 */
package com.alrevio.xhgxh.ui.activity.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrevio.xhgxh.MainActivity;
import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.base.BaseActivity;
import com.alrevio.xhgxh.ui.activity.auth.ResetPassActivity;
import com.alrevio.xhgxh.ui.activity.help.AboutUsActivity;
import com.alrevio.xhgxh.ui.activity.help.AdviceActivity;
import com.alrevio.xhgxh.ui.activity.help.AgreementActivity;
import com.alrevio.xhgxh.utils.ActivityCollector;
import com.alrevio.xhgxh.utils.CacheUtil;

//设置界面
public class SettingActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;//标题
    @BindView(R.id.ll_setting_outLogin)
    LinearLayout ll_setting_outLogin;//退出
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.iv_setting_change_pass)
    ImageView iv_setting_change_pass;
    @BindView(R.id.ll_changePasswd)
    LinearLayout ll_changePasswd;//密码修改
    @BindView(R.id.ll_my_about_us)
    LinearLayout ll_my_about_us;
    @BindView(R.id.ll_my_apply)
    LinearLayout ll_my_apply;
    @BindView(R.id.ll_setting_feedBack)
    LinearLayout ll_setting_feedBack;
    @BindView(R.id.ll_setting_clear)
    LinearLayout ll_setting_clear;
    @BindView(R.id.tv_cache_data)
    TextView tv_cache_data;

    private static final String TAG = "SettingActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding has to come after setContentView, because the fields are found in the inflated
        // layout, and before initData, which uses those fields.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        // Reads the cache size before any listener is set, so the label is filled as soon as the
        // screen opens.
        getCacheData();
        tv_toolbar_title.setText("设置");
        ll_setting_outLogin.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        iv_setting_change_pass.setOnClickListener(this);
        ll_changePasswd.setOnClickListener(this);
        ll_my_about_us.setOnClickListener(this);
        ll_my_apply.setOnClickListener(this);
        ll_setting_feedBack.setOnClickListener(this);
        ll_setting_clear.setOnClickListener(this);

    }

    //点击清空缓存
    public void clearData() {
        // The label is blanked straight away after clearing rather than read again from CacheUtil,
        // matching the blank shown for a "0k" size.
        CacheUtil.clearAllCache(this);
        Toast.makeText(this, "缓存已清理", Toast.LENGTH_SHORT).show();
        tv_cache_data.setText("");
    }

    //获取应用缓存
    public void getCacheData() {
        try {
            // Only the exact text "0k" counts as empty and leaves the label blank. Any other text
            // from CacheUtil is shown as is. If the size lookup throws, the exception is only
            // printed and the label keeps its old text.
            if (CacheUtil.getTotalCacheSize(SettingActivity.this).equals("0k")) {
                tv_cache_data.setText("");
            } else {
                // Calls getTotalCacheSize a second time rather than reusing the value already
                // compared above.
                tv_cache_data.setText(CacheUtil.getTotalCacheSize(SettingActivity.this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Each id handled here must also be given this listener in initData, or its case never
        // runs.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // 点击退出按钮的点击事件
            case R.id.ll_setting_outLogin:
                logOutUser();
                break;
            //修改密码
            case R.id.iv_setting_change_pass:
            case R.id.ll_changePasswd:
                startActivity(new Intent(this, ResetPassActivity.class));
                break;
            case R.id.ll_my_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.ll_my_apply:
                startActivity(new Intent(this,AgreementActivity.class));
                break;
            case R.id.ll_setting_feedBack:
                if (MyApp.isLogin){
                    startActivity(new Intent(this,AdviceActivity.class));
                }else{
                    startActivity(new Intent(this,AdviceActivity.class));
                }
                break;
            case R.id.ll_setting_clear:
                clearData();
                break;
        }
    }

    //用户退出
    public void logOutUser() {
        //清除SharedPreferences里保存的数据
        SharedPreferences.Editor sp = getSharedPreferences("userInfo", MODE_PRIVATE).edit();
        //清空手机号
        sp.putString("mobile", "");
        //清空用户id
        sp.putString("userId", "");
        // commit writes the preferences synchronously, so the emptied values are stored before the
        // activities are finished below.
        sp.commit();

        //将用户的所有activity都销毁掉
        ActivityCollector.getInstance().finishAll();

        //将登录状态设为未登录
        MyApp.isLogin = false;
        // The in-memory copies are reset too, including passwd, which this method does not keep in
        // preferences.
        MyApp.mobile = "";
        MyApp.userId = "";
        MyApp.passwd = "";

        // The app restarts at MainActivity after every collected activity has been finished.
        startActivity(new Intent(this, MainActivity.class));
    }

}
