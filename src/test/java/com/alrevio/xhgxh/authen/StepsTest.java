/*
 * Checks the other verification steps and the progress screen for a signed-in user: bank card with
 * an SMS code, phone verification with a picked screenshot, the two screens that load the operator
 * web page, and the progress list after an application. Each step is filled with type and click,
 * then judged by its toast, by the backend step ("0" before, "2" after success) and by whether the
 * activity finishes. Time-based behaviour is driven by idling the main looper for a set duration.
 */
package com.alrevio.xhgxh.authen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.stub.BackendStub;
import com.alrevio.xhgxh.ui.activity.AppleAuthenticationActivity;
import com.alrevio.xhgxh.ui.activity.ScheduleActivity;
import com.alrevio.xhgxh.ui.activity.XXAuthenticationActivity;
import com.alrevio.xhgxh.ui.activity.attestation.BankAuthenticationActivity;
import com.alrevio.xhgxh.ui.activity.attestation.OptorAuthenticationActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

public class StepsTest extends AuthenBase {
    /**
     * Both operator screens are expected to load exactly this address into their WebView.
     */
    static final String OPERATOR_PAGE = "https://open.shujumohe.com/box/yys?box_token=BOX_TOKEN_PLACEHOLDER";

    @Test
    public void bankCardCodeLocksButtonThenSubmitDoesStep() throws Exception {
        BankAuthenticationActivity a = open(BankAuthenticationActivity.class);
        type(a, R.id.et_bank_username, "张三");
        type(a, R.id.et_bank_card, "6222020200112233445");
        type(a, R.id.et_bank, "工商银行");
        // Fills the mobile field and taps the code button; the returned code is typed later as the
        // correct one.
        String code = requestCode(a, R.id.et_bank_mobile, R.id.btn_authentication_code, "13900000009");
        idle();
        assertFalse(a.findViewById(R.id.btn_authentication_code).isEnabled());
        // Idling the main looper a second past one minute must release the lock: the button is
        // enabled again and shows its original label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(a.findViewById(R.id.btn_authentication_code).isEnabled());
        assertEquals("获取验证码", text(a, R.id.btn_authentication_code));

        // A wrong code is refused; the screen stays open and the typed card number is kept.
        type(a, R.id.et_authen_code, "12345");
        click(a, R.id.btn_submit);
        awaitToast("验证码错误");
        idle();
        assertFalse("a refused card keeps the screen and what was typed", a.isFinishing());
        assertEquals("6222020200112233445", text(a, R.id.et_bank_card));

        type(a, R.id.et_authen_code, code);
        click(a, R.id.btn_submit);
        awaitToast("银行卡认证成功");
        assertEquals("2", BackendStub.step(userId, "bankCardAttestation"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void phoneAuthenticationSendsFieldsAndScreenshot() throws Exception {
        // Set before the screen opens, because the IMEI field is expected to be filled from
        // MyApp.imei on creation.
        MyApp.imei = "860000000000001";
        AppleAuthenticationActivity a = open(AppleAuthenticationActivity.class);
        assertEquals("860000000000001", text(a, R.id.et_app_IMEI));
        type(a, R.id.et_app_count, "user@cloud");
        type(a, R.id.et_app_passwd, "pw");
        type(a, R.id.et_app_code, "1234");
        pickScreenshot(a);
        assertEquals("about.png", text(a, R.id.iv_push_image_name));
        click(a, R.id.btn_app_commit);
        awaitToast("手机认证成功");
        assertEquals("2", BackendStub.step(userId, "cellphoneAttestation"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void phoneAuthenticationRefusesEachEmptyField() throws Exception {
        AppleAuthenticationActivity a = open(AppleAuthenticationActivity.class);
        int[] fields = {R.id.et_app_count, R.id.et_app_passwd, R.id.et_app_IMEI, R.id.et_app_code};
        String[] toasts = {"请输入账号", "请输入密码", "请输入IMEI", "请输入验证码"};
        // Each pass submits while fields i onward are still empty, expects the toast for field i,
        // then fills that field. Fields are therefore checked in this order, and with all four
        // filled the missing screenshot is the last refusal.
        for (int i = 0; i < fields.length; i++) {
            click(a, R.id.btn_app_commit);
            awaitToast(toasts[i]);
            type(a, fields[i], "x");
        }
        click(a, R.id.btn_app_commit);
        awaitToast("请上传截图");
        assertEquals("0", BackendStub.step(userId, "cellphoneAttestation"));
    }

    /**
     * Writes a small file to the cache, taps the screenshot view, checks that an ACTION_PICK
     * request was started, and returns the file's Uri as a gallery would; the screen then shows
     * the file name.
     */
    void pickScreenshot(Activity a) throws Exception {
        File f = new File(a.getCacheDir(), "about.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        click(a, R.id.iv_app_screenshot);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    @Test
    public void operatorAndXXScreensShowTheOperatorPage() {
        OptorAuthenticationActivity o = open(OptorAuthenticationActivity.class);
        assertEquals("运营商认证", text(o, R.id.tv_toolbar_title));
        assertEquals(OPERATOR_PAGE, shadowOf((WebView) o.findViewById(R.id.wv_optor)).getLastLoadedUrl());
        XXAuthenticationActivity x = open(XXAuthenticationActivity.class);
        assertEquals(OPERATOR_PAGE, shadowOf((WebView) x.findViewById(R.id.wv_xx)).getLastLoadedUrl());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void applicantSeesProgressAndCanCall() throws Exception {
        // Applies straight through the API, then advances the schedule once, so two of the five
        // progress steps count as reached.
        eligible(userId);
        assertEquals("200", api().doApply(req("salt", "xiaobing", "userId", userId, "typePrice", "2500")).blockingFirst().getCode());
        BackendStub.advanceSchedule(userId);

        ScheduleActivity a = open(ScheduleActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_schedule);
        // The adapter is attached only after the progress response arrives, so the test waits for
        // it.
        await(() -> rv.getAdapter() != null);
        assertEquals(5, rv.getAdapter().getItemCount());
        // Without a layout pass the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        layOut(rv);
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("提交申请", text(first, R.id.tv_schedudle_title));
        assertFalse(text(rv.findViewHolderForAdapterPosition(1).itemView, R.id.tv_schedule_time).isEmpty());
        // The third step is not reached yet, so it shows no time.
        assertEquals("", text(rv.findViewHolderForAdapterPosition(2).itemView, R.id.tv_schedule_time));
        // The last row hides its vertical connector line.
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(4).itemView
                .findViewById(R.id.iv_schedule_vertical).getVisibility());
        // two steps reached (the reached icon's orange), the others not yet (grey)
        int[] icons = {0xFFFF6F00, 0xFFFF6F00, 0xFFBDBDBD, 0xFFBDBDBD, 0xFFBDBDBD};
        for (int i = 0; i < icons.length; i++) {
            ImageView icon = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_schedule);
            await(() -> icon.getDrawable() != null);
            // NATIVE graphics mode makes this drawing produce real pixels. The loop compares blue,
            // green and red of the centre pixel (shifts 0, 8 and 16, alpha skipped) within 2; for
            // example 0xFFFF6F00 >> 8 & 0xFF is 0x6F, the green channel.
            Bitmap shown = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
            icon.getDrawable().setBounds(0, 0, 24, 24);
            icon.getDrawable().draw(new Canvas(shown));
            int pixel = shown.getPixel(12, 12);
            for (int shift = 0; shift < 24; shift += 8)  // the decoder may round a channel by one
                assertEquals(icons[i] >> shift & 0xFF, pixel >> shift & 0xFF, 2);
        }

        // Uses tap rather than click; the dial intent must carry the service number as a tel: Uri.
        tap(a, R.id.iv_call_number);
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13000000000", dial.getDataString());
    }

    @Test
    public void progressWithoutApplicationShowsServerMessage() throws Exception {
        ScheduleActivity a = open(ScheduleActivity.class);
        awaitToast("暂无租赁申请");
        click(a, R.id.ll_back);
        assertTrue(a.isFinishing());
    }
}
