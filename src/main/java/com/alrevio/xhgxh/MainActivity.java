/*
 * Main screen that first asks for phone-state permission and, once it is granted, reads the device
 * id into MyApp.imei and then calls saveIMEI. It then builds a four-tab TabLayout whose selection
 * callback swaps one fragment into the ll_main container, creating each tab's fragment lazily and
 * reusing it afterwards. mFragmentManager is set before the tabs are built, because adding the
 * first tab selects it. Tab positions and the index constants follow different orders, so
 * mCurrentIndex is not the tab position.
 */
package com.alrevio.xhgxh;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alrevio.xhgxh.base.BaseActivity;
import com.alrevio.xhgxh.ui.fragment.HomeFragment;
import com.alrevio.xhgxh.ui.fragment.MyFragment;
import com.alrevio.xhgxh.ui.fragment.NotesFragment;
import com.alrevio.xhgxh.ui.fragment.OrdersFragment;
import com.alrevio.xhgxh.utils.ToastUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面
 */

public class MainActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    private static final String TAG = "MainActivity";
    private TabLayout tl_main;
    private ViewPager vp_main;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private Fragment[] fragments = {new HomeFragment(), new MyFragment()};

    /**
     * Each of these is created on the first selection of its tab and kept, so later selections
     * reuse the same instance.
     */
    private HomeFragment homeFragment;// 首页
    private OrdersFragment ordersFragment;// 订单
    private NotesFragment notesFragment;// 笔记
    private MyFragment myFragment;// 我的

    /**
     * These are the values stored in mCurrentIndex, and they differ from tab positions: tab 1
     * (notes) gives 3, tab 2 (orders) gives 1 and tab 3 (my) gives 2.
     */
    public static final int HOME_FRAGMENT = 0;// 首页
    public static final int ME_FRAGMENT = 2;// 我的
    public static final int ORDER_FRAGMENT = 1;// 订单
    public static final int NOTE_FRAGMENT = 3;// 笔记

    /**
     * Holds the last constant set by onTabSelected, not the tab position.
     */
    private int mCurrentIndex;// 当前位置

    private android.support.v4.app.FragmentTransaction transaction;
    private LinearLayout ll_main;
    private android.support.v4.app.FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Log.i(TAG, "onCreate: MainActivity");
        // This must be assigned before initData, because adding the first tab selects it and
        // onTabSelected begins a transaction on this manager.
        mFragmentManager = getSupportFragmentManager();
        // This runs before the tabs are built, so when the permission is already held, getIMEI and
        // the preference write happen synchronously here.
        doCheckPermission();
        initData();
    }


    /**
     * 请求获取imei相关
     */
    public void doCheckPermission() {
        // If READ_PHONE_STATE is already granted, the id is read at once; otherwise a request is
        // started and getIMEI runs only from onSucceed.
        if (AndPermission.hasPermission(this, "android.permission.READ_PHONE_STATE")) {
            getIMEI();
        } else {
            // 申请权限。
            AndPermission.with(this).
                    permission("android.permission.READ_PHONE_STATE")
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {

                            // Shows the library's default rationale dialog, and the user's choice
                            // there decides whether the request goes on.
                            AndPermission.rationaleDialog(MainActivity.this, rationale).show();

                        }
                    }).requestCode(100).callback(new PermissionListener() {
                @Override
                public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                    // getDeviceId needs READ_PHONE_STATE, so it is called only after the grant.
                    getIMEI();
                }

                @Override
                public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                    // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
                    if (AndPermission.hasAlwaysDeniedPermission(MainActivity.this, deniedPermissions)) {
                        // 用默认的提示语。
                        AndPermission.defaultSettingDialog(MainActivity.this, requestCode).setTitle("权限申请失败")
                                .setMessage("您拒绝了我们必要的一些权限，已经没法愉快的玩耍了，请在设置中授权！")
                                .setPositiveButton("好，去设置").show();
                    }
                    // Shows one toast and writes one log line per denied permission, after the
                    // settings dialog when that dialog applies.
                    for (int i = 0; i < deniedPermissions.size(); i++) {
                        ToastUtil.showShort(MainActivity.this, "hhhhhh" + deniedPermissions.get(i).toString());
                        Log.i(TAG, "onFailed: " + deniedPermissions.get(i).toString());
                    }
                }
            }).start();
        }

    }

    /**
     * 获取用户手机IMEI串号，取不到时使用推送的clientId
     */
    public void getIMEI() {
        // getDeviceId may return null or an empty string, and either case falls back to
        // MyApp.clientId, which is itself an empty string by default.
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = MyApp.clientId;
        }
        // The chosen id is kept in the static MyApp.imei, shared across the app, before the
        // preference write.
        MyApp.imei = deviceId;
        Log.i(TAG, "getIIMEI: " + deviceId);
        saveIMEI();
    }


    public void saveIMEI() {
        // Opens the private preferences file named userInfo, and the value goes under the key
        // imei.
        SharedPreferences sp = this.getSharedPreferences("userInfo", this.MODE_PRIVATE);
        //存入数据
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("imei", "");
        // commit writes synchronously on the calling thread and returns whether it succeeded; that
        // result is not checked here.
        editor.commit();
    }

    /**
     * Looks up the tab and pager views, fills the fragment and title lists, and adds four tabs
     * that use custom views.
     */
    public void initData() {
        tl_main = findViewById(R.id.tb_main);
        vp_main = findViewById(R.id.vp_main);
        fragmentList.add(new HomeFragment());
        fragmentList.add(new NotesFragment());
        fragmentList.add(new OrdersFragment());
        fragmentList.add(new MyFragment());
        titleList.add("首页");
        titleList.add("订单");
        titleList.add("我的");
        // The listener is added before any tab, so when the first tab is added to the empty
        // TabLayout it becomes selected and onTabSelected shows HomeFragment.
        tl_main.addOnTabSelectedListener(this);

        View homeTab = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_home, null, false);
        View notesTab = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_notes, null, false);
        View ordersTab = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_orders, null, false);
        View myTab = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_my, null, false);

        // The order of these calls sets the positions 0 home, 1 notes, 2 orders and 3 my, which
        // onTabSelected switches on.
        tl_main.addTab(tl_main.newTab().setCustomView(homeTab));
        tl_main.addTab(tl_main.newTab().setCustomView(notesTab));
        tl_main.addTab(tl_main.newTab().setCustomView(ordersTab));
        tl_main.addTab(tl_main.newTab().setCustomView(myTab));

    }

    /**
     * Selecting position 2, for example, creates OrdersFragment if needed, puts it in ll_main and
     * sets mCurrentIndex to ORDER_FRAGMENT, which is 1.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        //开启事务
        transaction = mFragmentManager.beginTransaction();
        //利用switch判断点击位置
        switch (tab.getPosition()) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                // replace removes the fragments currently in the container, so only one tab's
                // fragment is shown at a time.
                transaction.replace(R.id.ll_main, homeFragment);
                mCurrentIndex = HOME_FRAGMENT;
                break;
            case 1:
                if (notesFragment == null) {
                    notesFragment = new NotesFragment();
                }
                transaction.replace(R.id.ll_main, notesFragment);
                mCurrentIndex = NOTE_FRAGMENT;
                break;
            case 2:
                if (ordersFragment == null) {
                    ordersFragment = new OrdersFragment();
                }
                transaction.replace(R.id.ll_main, ordersFragment);
                mCurrentIndex = ORDER_FRAGMENT;
                break;
            case 3:
                if (myFragment == null) {
                    myFragment = new MyFragment();
                }
                transaction.replace(R.id.ll_main, myFragment);
                mCurrentIndex = ME_FRAGMENT;
                break;
            // This case is reached only for positions beyond 3, and the transaction is then
            // committed with no operations.
            default:
                mCurrentIndex = HOME_FRAGMENT;
                break;
        }
        //提交事务
        transaction.commitAllowingStateLoss();

    }


    /**
     * Unselecting or reselecting a tab does nothing, so reselecting the current tab keeps the
     * fragment already shown.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Pager adapter that serves fragments from the given list by position, and the page count is
     * the list size.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        private List<Fragment> listFragment;
        private List<String> titleList;

        public MyAdapter(List<Fragment> listFragment, List<String> titleList, FragmentManager fm) {
            super(fm);
            this.listFragment = listFragment;
            this.titleList = titleList;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instance each time, and the position must be below getCount or get
            // throws IndexOutOfBoundsException.
            return listFragment.get(position);
        }

        @Override
        public int getCount() {
            return listFragment.size();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
