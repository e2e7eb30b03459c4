/*
 * Splash screen that restores the saved login state into MyApp, checks runtime permissions and
 * then opens MainActivity. onCreate reads the userInfo and guideInfo preferences and copies each
 * stored value into MyApp only where that global is still empty, then calls doCheckPermission. If
 * all seven permissions are already granted, a task delayed by one second sets MyApp.isLogin,
 * starts MainActivity, reverse-geocodes the location into MyApp.cityName on a background thread,
 * and finishes. Otherwise AndPermission requests the permissions, and its success callback does
 * the same without the delay.
 */
package com.alrevio.xhgxh.ui.activity.guide;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.alrevio.xhgxh.MainActivity;
import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.base.BaseActivity;
import com.alrevio.xhgxh.utils.ActivityCollector;
import com.alrevio.xhgxh.utils.LocatlUtils;
import com.alrevio.xhgxh.utils.ToastUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;
import java.util.Locale;

/**
 * 启动页（检查权限后跳转到主界面）
 */

public class LoadingActivity extends BaseActivity {

    private static final String TAG ="LoadingActivity";
    private SharedPreferences userSp ; // 保存本地用户信息
    private SharedPreferences guidSp; //保存引导页信息
    private Boolean isFirst = false;
    private String userId ="";
    /**
     * Created on the main thread while the activity is constructed, so the delayed Runnable in
     * doCheckPermission runs on the UI thread.
     */
    private Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the same ActivityCollector on which ResetPassActivity calls
        // finishAll.
        ActivityCollector.getInstance().addActivity(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
        setContentView(R.layout.start_image);
        userSp = getSharedPreferences("userInfo", MODE_PRIVATE);
        guidSp = getSharedPreferences("guideInfo", MODE_PRIVATE);
        // Defaults to true when guideInfo has no isFirst entry yet.
        isFirst = guidSp.getBoolean("isFirst", true);
        // Kept in a field because the login decision in both permission paths reads this stored
        // value, not MyApp.userId.
        userId = userSp.getString("userId", "");
        // Values already present in MyApp take precedence over stored ones. For example, a
        // non-empty MyApp.userId is kept even if the preferences hold a different id.
        if (TextUtils.isEmpty(MyApp.userId)) {
            MyApp.userId = userId;
        }
        if (TextUtils.isEmpty(MyApp.mobile)) {
            MyApp.mobile = userSp.getString("mobile", "");
        }

        if (TextUtils.isEmpty(MyApp.clientId)) {
            MyApp.clientId = userSp.getString("clientId", "");
        }
        if (TextUtils.isEmpty(MyApp.passwd)) {
            MyApp.passwd = userSp.getString("passwd", "");
        }
        doCheckPermission();


    }
    /**
     * 检验权限并对权限进行申请
     */
    public void doCheckPermission(){
        // The fast path needs every one of the seven permissions; a single missing one sends the
        // flow to the request branch.
        if (AndPermission.hasPermission(this, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS,Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //有权限
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(userId)) {
                        MyApp.isLogin = false;

                    }else {
                       // 有信息的时候
                        MyApp.isLogin = true;
                    }
                    startActivity(new Intent(LoadingActivity.this,MainActivity.class));
                    // Geocoding runs on its own thread because Geocoder.getFromLocation can block.
                    // MyApp.cityName is therefore written after this activity has already
                    // finished.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String cityName = getCityName(LocatlUtils.getInstance(getApplicationContext()).showLocation());
                            saveCityName(cityName);
                        }
                    }).start();
                    finish();
                }
            },1000);

        } else {
           //无权限，需要申请
            AndPermission.with(this)
                    .permission(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS,Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            // 使用AndPermission默认对话框
                            AndPermission.rationaleDialog(LoadingActivity.this, rationale).show();

                        }
                    })
                    .requestCode(100)
                    .callback(new PermissionListener() {
                        /**
                         * @param requestCode 请求码。
                         * @param allPermission 所有申请成功的权限。
                         */
                        @Override
                        public void onSucceed(int requestCode, @NonNull List<String> allPermission) {
                            // Same rule as the delayed path: a non-empty stored userId means
                            // logged in.
                            MyApp.isLogin = !TextUtils.isEmpty(userId);
                            startActivity(new Intent(LoadingActivity.this,MainActivity.class));
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    String cityName = getCityName(LocatlUtils.getInstance(getApplicationContext()).showLocation());
                                    saveCityName(cityName);
                                }
                            }).start();
                            finish();
                        }

                        /**
                         * @param requestCode 请求码。
                         * @param deniedPermission 所有拒绝的权限。
                         */
                        @Override
                        public void onFailed(int requestCode, @NonNull List<String> deniedPermission) {

                            // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。 //去设置页面自己设置应用权限
                            if (AndPermission.hasAlwaysDeniedPermission(LoadingActivity.this, deniedPermission)) {
                                // 用默认的提示语。
                                AndPermission.defaultSettingDialog(LoadingActivity.this, requestCode).setTitle("权限申请失败").setMessage("您拒绝了我们必要的一些权限，已经没法愉快的玩耍了，请在设置中授权！").setPositiveButton("好，去设置").show();
                            }
                            // Each denied permission gets its own toast and log line. MainActivity
                            // is not started on this path, so the app stays on the splash screen.
                            for (int i = 0; i < deniedPermission.size(); i++) {
                                ToastUtil.showShort(LoadingActivity.this,"hhhhhh"+deniedPermission.get(i).toString());
                                Log.i(TAG, "onFailed: "+deniedPermission.get(i).toString());
                            }
                        }
                    })
                    .start();


        }
    }


    /**
     * 根据经纬度获取地理位置
     */
    public String getCityName(Location location) {
        // Stays null when there is no location or when geocoding throws; both cases return an
        // empty string below.
        List<Address> result = null  ;
        if (location != null) {
            try {
                Geocoder gc = new Geocoder(this, Locale.getDefault());
                // Asks for at most one address, so only the first match is considered.
                result = gc.getFromLocation(location.getLatitude(),
                        location.getLongitude(), 1) ;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (result == null || result.isEmpty()) {
            return "";
        }

        // 城市名
        String cityName = "" ;
        // Prefers the sub-admin area (district or county) and falls back to the locality. If the
        // locality is also null, null is returned, and saveCityName turns it into the failure
        // text.
        if(result.get(0).getSubAdminArea() == null){
            cityName = result.get(0).getLocality() ; //城市
        }else{
            cityName = result.get(0).getSubAdminArea() ; //区、县
        }
        return cityName;
    }

    public void saveCityName(String cityName) {
        // A null or empty name is replaced by the fixed location-failed text, so every completed
        // lookup leaves MyApp.cityName non-empty.
        MyApp.cityName = TextUtils.isEmpty(cityName) ? "定位失败" : cityName;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: ");

    }

    /**
     * Writes the imei entry into the shared userInfo preferences and commits it synchronously on
     * the calling thread.
     */
    public void saveIMEI() {
        SharedPreferences userSp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userSp.edit();
        editor.putString("imei", "");
        editor.commit();
    }
}
