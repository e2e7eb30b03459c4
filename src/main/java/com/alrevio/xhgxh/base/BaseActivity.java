/*
 * Base activity that subclasses extend for shared window setup, preference reads and two listener
 * fan-outs. On creation it sets status-bar flags ahead of the framework's onCreate, stores itself
 * in mActivity, registers with ActivityCollector and asks LocatlUtils to show location. Activity
 * results and touch events go to every registered listener in registration order. A touch-down
 * outside a focused EditText hides the soft keyboard before dispatch continues.
 */
package com.alrevio.xhgxh.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.utils.ActivityCollector;
import com.alrevio.xhgxh.utils.LocatlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";
    public BaseActivity mActivity;
    protected OnReceiverResultListener mListener;
    /**
     * Taken through getClass() at construction, so it names the concrete subclass that onResume
     * logs.
     */
    private String className = this.getClass().getSimpleName();

    private static final int[] srcAttributes = new int[]{android.R.attr.src};
    private LocationManager myLocationManager;
    /**
     * Listeners fire in registration order. A listener added twice fires twice, and remove drops
     * only its first entry. Callbacks must not add or remove listeners, because the for-each loops
     * iterating these lists would then throw.
     */
    protected List<OnReceiverResultListener> mListeners = new ArrayList<>();
    protected List<OnTouchListener> mTouchListener = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the window flags are set before a subclass inflates its
        // content.
        setTranslucentStatus(true);
        super.onCreate(savedInstanceState);
        this.mActivity = this;

        ActivityCollector.getInstance().addActivity(this);

        //初始化定位
        LocatlUtils.getInstance(this).showLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: " + className);
    }

    public String getUserName() {
        // Both getters read the private userInfo preferences and return an empty string when the
        // key is absent.
        SharedPreferences pref = getSharedPreferences("userInfo", MODE_PRIVATE);
        return pref.getString("username", "");
    }
    public String getCity() {
        SharedPreferences pref = getSharedPreferences("userInfo", MODE_PRIVATE);
        return pref.getString("cityName", "");
    }





    public String getClientId(){
        return MyApp.clientId;
    }
    //校验电话号码
    public static boolean checkPhoneNumber(String phoneNumber) {
        // Eleven ASCII digits starting with 1: 12345678901 passes, while a ten-digit or 2-prefixed
        // string fails.
        Pattern p = Pattern.compile("^1[0-9]{10}$");
        Matcher m = p.matcher(phoneNumber);
        return m.matches();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        //布局延伸到状态栏下，并使用浅色状态栏
        win.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR );
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // OR sets the translucent bit and AND with its complement clears it, keeping every other
        // window flag.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
        Log.i(TAG, "setTranslucentStatus: ");
    }

    //获取手机型号方法
    public String getAndroidModel() {
        String model = android.os.Build.MODEL;
        Log.i(TAG, "getAndroidModel: " + model);
        return model;
    }

    //对startActivityForResult的监听，使用以下方法进行封装，有利于在复杂的情况下也能监听到Result回调
    public interface OnReceiverResultListener {
        void onReceiverResult(int requestCode, int resultCode, Intent data);
    }
    public void addOnReceiverResultListener(OnReceiverResultListener listener) {
        mListeners.add(listener);
    }
    public void removeOnReceiverResultListener(OnReceiverResultListener listener) {
        if(null != listener){
            mListeners.remove(listener);
        }
    }

    /**
     * The fragments get their results first (super); then every listener gets every result, so
     * each must filter by requestCode itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(null != mListeners){
            for (OnReceiverResultListener listener : mListeners) {
                listener.onReceiverResult(requestCode, resultCode, data);
            }
        }
    }
    //对dispatchTouchEvent的监听，使用以下方法进行封装，有利于在复杂的情况下也能监听到TouchEvent回调
    public interface OnTouchListener {
        void onTouch(MotionEvent ev);
    }

    public void addOnTouchListener(OnTouchListener listener) {
        mTouchListener.add(listener);
    }

    public void removeOnTouchListener(OnTouchListener listener) {
        if(null != listener){
            mTouchListener.remove(listener);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch listeners see every action before dispatch and return nothing, so they cannot
        // consume an event.
        for (OnTouchListener listener : mTouchListener) {
            listener.onTouch(ev);
        }
        //监听对editText外的触摸事件来收起键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // For actions other than down, the window gets the one pass. The activity's own
        // onTouchEvent is reached only if the window does not consume the event.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * True only for an EditText touched strictly outside its window rectangle. Example: placed at
     * (40, 200) and sized 300 by 80, it spans x 40..340 and y 200..280. A touch at (100, 250)
     * gives false, one at (100, 300) gives true, and one exactly on an edge counts as outside. A
     * null or non-EditText focus gives false, so the keyboard stays.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
