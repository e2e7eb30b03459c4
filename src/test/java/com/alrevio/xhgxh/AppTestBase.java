package com.alrevio.xhgxh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alrevio.xhgxh.stub.BackendStub;
import com.alrevio.xhgxh.utils.Api;
import com.alrevio.xhgxh.utils.JsonUtil;
import com.alrevio.xhgxh.utils.RetrofitHelper;
import com.alrevio.xhgxh.utils.TestDemo;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shared set-up of the tests: the backend stand-in, a guest with the app's permissions, screen helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendStub stub;

    @Before
    public void startStub() {
        stub = BackendStub.start();
        RetrofitHelper.setBaseUrl(BackendStub.url());
        MyApp.isLogin = false;
        MyApp.userId = MyApp.mobile = "";
        MyApp.showCondition = "0";
        String p = "android.permission.";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(p + "CAMERA", p + "READ_PHONE_STATE",
                p + "CALL_PHONE", p + "READ_CONTACTS", p + "ACCESS_FINE_LOCATION", p + "READ_EXTERNAL_STORAGE",
                p + "WRITE_EXTERNAL_STORAGE");
    }

    @After
    public void stopStub() {
        BackendStub.stop();
    }

    /** A user known to the server and signed in on the device, as LoginActivity leaves it. */
    protected static String signIn(String mobile, String password) {
        String userId = BackendStub.addUser(mobile, password);
        prefs().edit().putString("mobile", mobile).putString("userId", userId).commit();
        MyApp.isLogin = true;
        MyApp.mobile = mobile;
        return MyApp.userId = userId;
    }

    /** Phone, real name and bank card done: the user may apply. */
    protected static void eligible(String userId) {
        for (String step : new String[]{"cellphoneAttestation", "realNameAuthentication", "bankCardAttestation"})
            BackendStub.setStep(userId, step, "2");
    }

    protected static Api api() {
        return RetrofitHelper.getInstance().getApi();
    }

    /** Key/value pairs, a value may be a nested map, signed as the screens sign them. */
    protected static Map<String, String> req(Object... kv) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) params.put((String) kv[i], kv[i + 1]);
        Map<String, String> map = new HashMap<>();
        map.put("signature", TestDemo.encryption(JsonUtil.jsonEnclose(params).toString()));
        return map;
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, null);
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** A finger's tap on the middle of the view, as the screen delivers it: a word drawn over it must let it through. */
    protected static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done: Rx answers arrive on it. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            idle();
            Thread.sleep(5);
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(toast()));
    }

    /** The class name of the screen the activity started last, or null. */
    protected static String next(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Types the number, taps the screen's code button and returns the code the server sent. */
    protected static String requestCode(Activity a, int mobileField, int codeButton, String mobile)
            throws InterruptedException {
        type(a, mobileField, mobile);
        click(a, codeButton);
        awaitToast("验证码已发送");
        return BackendStub.lastCode(mobile);
    }

    protected static SharedPreferences prefs() {
        return prefs("userInfo");
    }

    protected static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Activity.MODE_PRIVATE);
    }
}
