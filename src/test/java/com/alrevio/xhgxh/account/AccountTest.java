/*
 * Runs each account task through its screen against BackendStub and checks both the screen's
 * reaction and the state left behind. That state is the userInfo preferences, the static login
 * fields on MyApp and the data the stub holds. Sign-up, password reset and password change are
 * judged by the password the stub now stores; login and log-out by the saved mobile and user id
 * and by the next started screen. assertLoggedOut is shared with SettingsHelpTest.
 */
package com.alrevio.xhgxh.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alrevio.xhgxh.AppTestBase;
import com.alrevio.xhgxh.MainActivity;
import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.ui.activity.auth.ForgetPassActivity;
import com.alrevio.xhgxh.ui.activity.auth.LoginActivity;
import com.alrevio.xhgxh.ui.activity.auth.RegisterActivity;
import com.alrevio.xhgxh.ui.activity.auth.ResetPassActivity;
import com.alrevio.xhgxh.ui.activity.setting.SettingActivity;

import java.time.Duration;

import org.junit.Test;

/** The account jobs, each run through its screen against the backend stand-in. */
public class AccountTest extends AppTestBase {

    @Test
    public void loginWithSmsCodeStoresUserAndOpensMain() throws Exception {
        String userId = stub.addUser("13800000001", "pw1");
        LoginActivity a = open(LoginActivity.class);
        String code = requestCode(a, R.id.et_login_mobile, R.id.tv_login_auth_code, "13800000001");
        // The button is disabled by a countdown once the code is sent. Waiting for that keeps the
        // label from being read before the countdown starts.
        await(() -> !a.findViewById(R.id.tv_login_auth_code).isEnabled());
        assertTrue(text(a, R.id.tv_login_auth_code).startsWith("重新获取("));
        // Moves the looper clock 61 seconds forward at once, past the countdown, which must then
        // re-enable the button and restore its first label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(a.findViewById(R.id.tv_login_auth_code).isEnabled());
        assertEquals("获取验证码", text(a, R.id.tv_login_auth_code));

        type(a, R.id.et_login_auth, code);
        click(a, R.id.btn_login);
        // Login finishes the screen only after the server answers, so the test waits for finishing
        // before it checks storage.
        await(a::isFinishing);
        assertEquals(MainActivity.class.getName(), next(a));
        assertEquals("13800000001", prefs().getString("mobile", null));
        assertEquals(userId, prefs().getString("userId", null));
        assertEquals(userId, MyApp.userId);
        assertEquals("13800000001", MyApp.mobile);
        assertTrue(MyApp.isLogin);
    }

    @Test
    public void loginClearIconsEmptyFieldsAndLinksOpenScreens() {
        LoginActivity a = open(LoginActivity.class);
        type(a, R.id.et_login_mobile, "13800000001");
        type(a, R.id.et_login_auth, "123456");
        // Each clear icon empties only its own field.
        click(a, R.id.iv_mobile_clear);
        click(a, R.id.iv_code_clear);
        assertEquals("", text(a, R.id.et_login_mobile));
        assertEquals("", text(a, R.id.et_login_auth));
        // next consumes the recorded intent, so each link is checked right after its own click.
        click(a, R.id.tv_register);
        assertEquals(RegisterActivity.class.getName(), next(a));
        click(a, R.id.tv_forgit);
        assertEquals(ForgetPassActivity.class.getName(), next(a));
    }

    @Test
    public void registerWithCodeCreatesAccountAndCloses() throws Exception {
        RegisterActivity a = open(RegisterActivity.class);
        String code = requestCode(a, R.id.et_register_mobile, R.id.btn_refister_authenrication_code, "13800000002");
        type(a, R.id.et_register_authenrication, code);
        type(a, R.id.et_register_password, "secret1");
        type(a, R.id.et_register_password_again, "secret1");
        click(a, R.id.btn_register_submit);
        awaitToast("注册成功");
        assertTrue(a.isFinishing());
        // The stub storing the typed password shows the account was created with it.
        assertEquals("secret1", stub.password("13800000002"));
    }

    @Test
    public void forgottenPasswordIsSetAgainWithCode() throws Exception {
        stub.addUser("13800000003", "old");
        ForgetPassActivity a = open(ForgetPassActivity.class);
        String code = requestCode(a, R.id.et_forget_mobile, R.id.btn_forget_authenrication_code, "13800000003");
        type(a, R.id.et_forget_authenrication, code);
        type(a, R.id.et_forget_password, "new1");
        type(a, R.id.et_forget_password_again, "new1");
        click(a, R.id.btn_forget_submit);
        awaitToast("密码重置成功");
        assertTrue(a.isFinishing());
        assertEquals("new1", stub.password("13800000003"));
    }

    @Test
    public void changedPasswordLogsUserOut() throws Exception {
        // signIn writes the same preferences and MyApp fields a real login leaves, so the change
        // starts from a signed-in state.
        signIn("13800000004", "old");
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.ll_changePasswd);
        assertEquals(ResetPassActivity.class.getName(), next(settings));
        // Robolectric does not launch the recorded intent, so the reset screen is built directly
        // while the settings screen stays alive to be checked.
        ResetPassActivity a = open(ResetPassActivity.class);
        type(a, R.id.et_resetpass_oldp, "old");
        type(a, R.id.et_resetpass_newp, "new2");
        type(a, R.id.et_resetpass_newp_again, "new2");
        click(a, R.id.btn_reset_submit);
        awaitToast("密码修改成功");
        assertEquals("new2", stub.password("13800000004"));
        assertLoggedOut(a);
        // A password change also closes the settings screen that led to it.
        assertTrue(settings.isFinishing());
    }

    /**
     * Logged out means the stored mobile and user id are empty strings rather than missing, since
     * the null default would fail the check. The login flag must be off, the screen finishing, and
     * MainActivity started.
     */
    static void assertLoggedOut(android.app.Activity a) {
        assertEquals("", prefs().getString("mobile", null));
        assertEquals("", prefs().getString("userId", null));
        assertFalse(MyApp.isLogin);
        assertEquals("", MyApp.userId);
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(), next(a));
    }
}
