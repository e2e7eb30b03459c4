package com.alrevio.xhgxh.account;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.stub.BackendStub;
import com.alrevio.xhgxh.utils.RetrofitHelper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shared set-up of the account tests: the backend stand-in, a fresh guest, screen helpers. */
@RunWith(RobolectricTestRunner.class)
abstract class AccountBase {
    BackendStub stub;

    @Before
    public void startStub() throws Exception {
        stub = new BackendStub().start();
        RetrofitHelper.setBaseUrl(stub.url());
        MyApp.isLogin = false;
        MyApp.userId = "";
        MyApp.mobile = "";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(toast()));
    }

    static String next(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Types the number, taps the screen's code button and returns the code the server sent. */
    String requestCode(Activity a, int mobileField, int codeButton, String mobile) throws InterruptedException {
        type(a, mobileField, mobile);
        click(a, codeButton);
        awaitToast("验证码已发送");
        return stub.lastCode(mobile);
    }

    /** A user known to the server and signed in on the device, as LoginActivity leaves it. */
    String signIn(String mobile, String password) {
        String userId = stub.addUser(mobile, password);
        prefs().edit().putString("mobile", mobile).putString("userId", userId).commit();
        MyApp.isLogin = true;
        MyApp.userId = userId;
        MyApp.mobile = mobile;
        return userId;
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
    }
}
