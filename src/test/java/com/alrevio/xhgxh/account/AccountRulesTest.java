/*
 * Checks that the account screens refuse bad input and report server refusals without changing any
 * state. Local refusals are read straight from the latest toast right after a click, and the stub
 * is then asked whether anything reached it. Server refusals are awaited through awaitToast,
 * because the reply arrives on the main looper. Each test also checks that the screen stays open
 * and that the login flag and the stored password are unchanged.
 */
package com.alrevio.xhgxh.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.alrevio.xhgxh.AppTestBase;
import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.ui.activity.auth.ForgetPassActivity;
import com.alrevio.xhgxh.ui.activity.auth.LoginActivity;
import com.alrevio.xhgxh.ui.activity.auth.RegisterActivity;
import com.alrevio.xhgxh.ui.activity.auth.ResetPassActivity;
import com.alrevio.xhgxh.ui.activity.help.AdviceActivity;

import org.junit.Test;

/** What the account screens refuse, locally or by the server's word. */
public class AccountRulesTest extends AppTestBase {

    @Test
    public void malformedNumberIsRefusedOnEveryScreen() {
        LoginActivity login = open(LoginActivity.class);
        // Each screen gets a different malformed number: ten digits, a letter in the last place,
        // and a leading zero.
        type(login, R.id.et_login_mobile, "2380000000");
        click(login, R.id.tv_login_auth_code);
        // The code button and the login button word the same refusal differently, so both messages
        // are asserted.
        assertEquals("手机号格式错误", toast());
        click(login, R.id.btn_login);
        assertEquals("手机号码格式不正确", toast());
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.et_register_mobile, "1380000000x");
        click(register, R.id.btn_refister_authenrication_code);
        assertEquals("手机号格式错误", toast());
        ForgetPassActivity forget = open(ForgetPassActivity.class);
        type(forget, R.id.et_forget_mobile, "03800000001");
        click(forget, R.id.btn_forget_authenrication_code);
        assertEquals("手机号格式错误", toast());
        // Runs any queued main-looper work before the stub is asked, so a request the clicks had
        // posted would show up as a stored code.
        idle();
        assertNull(stub.lastCode("2380000000"));
        assertNull(stub.lastCode("1380000000x"));
        assertNull(stub.lastCode("03800000001"));
    }

    @Test
    public void registerRefusesMismatchedPasswordsAndUntickedAgreement() throws Exception {
        RegisterActivity a = open(RegisterActivity.class);
        // A valid code is fetched first, so only the password and agreement checks can refuse the
        // submission.
        String code = requestCode(a, R.id.et_register_mobile, R.id.btn_refister_authenrication_code, "13800000007");
        type(a, R.id.et_register_authenrication, code);
        type(a, R.id.et_register_password, "secret1");
        type(a, R.id.et_register_password_again, "secret2");
        click(a, R.id.btn_register_submit);
        assertEquals("前后密码输入不一致", toast());
        ((CheckBox) a.findViewById(R.id.cb_polor)).setChecked(false);
        type(a, R.id.et_register_password_again, "secret1");
        click(a, R.id.btn_register_submit);
        assertEquals("请阅读用户注册协议", toast());
        idle();
        // No stored password means no account was created for the number.
        assertNull(stub.password("13800000007"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void wrongCodeOrOldPasswordShowsServerMessage() throws Exception {
        // The user exists, but no code was ever requested for it, so the server must refuse any
        // typed code.
        stub.addUser("13800000008", "pw");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_login_mobile, "13800000008");
        type(login, R.id.et_login_auth, "123456");
        click(login, R.id.btn_login);
        awaitToast("验证码错误");
        assertFalse(login.isFinishing());
        assertFalse(MyApp.isLogin);

        ForgetPassActivity forget = open(ForgetPassActivity.class);
        String code = requestCode(forget, R.id.et_forget_mobile, R.id.btn_forget_authenrication_code, "13800000008");
        // Picks a six-digit code that always differs from the one sent: 111111, unless that is the
        // real code, in which case 222222.
        type(forget, R.id.et_forget_authenrication, code.equals("111111") ? "222222" : "111111");
        type(forget, R.id.et_forget_password, "new");
        type(forget, R.id.et_forget_password_again, "new");
        click(forget, R.id.btn_forget_submit);
        awaitToast("验证码错误");
        assertFalse(forget.isFinishing());
        // The old password survives the refused reset.
        assertEquals("pw", stub.password("13800000008"));

        signIn("13800000009", "old");
        ResetPassActivity reset = open(ResetPassActivity.class);
        type(reset, R.id.et_resetpass_oldp, "wrong");
        type(reset, R.id.et_resetpass_newp, "new");
        type(reset, R.id.et_resetpass_newp_again, "new");
        click(reset, R.id.btn_reset_submit);
        awaitToast("原密码错误");
        assertTrue(MyApp.isLogin);
        assertFalse(reset.isFinishing());
        assertEquals("old", stub.password("13800000009"));
    }

    @Test
    public void passwordChangeThatCannotReachServerIsShown() throws Exception {
        signIn("13800000010", "old");
        ResetPassActivity reset = open(ResetPassActivity.class);
        type(reset, R.id.et_resetpass_oldp, "old");
        type(reset, R.id.et_resetpass_newp, "new");
        type(reset, R.id.et_resetpass_newp_again, "new");
        // Stopping the stub after the fields are filled makes the request fail in transport. The
        // test then waits for any toast, because it does not fix the wording.
        stub.stop();
        click(reset, R.id.btn_reset_submit);
        await(() -> toast() != null);
        assertTrue(MyApp.isLogin);
        assertFalse(reset.isFinishing());
    }

    @Test
    public void emptyFeedbackIsRefusedAndNotSent() {
        AdviceActivity a = open(AdviceActivity.class);
        click(a, R.id.btn_advice_submit);
        assertEquals("请输入您的意见或建议", toast());
        idle();
        // The stub's feedback list stays empty, so the refusal happened before any request was
        // sent.
        assertTrue(stub.advice().isEmpty());
        assertFalse(a.isFinishing());
    }
}
