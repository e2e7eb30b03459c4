/*
 * Drives the real-name verification screen with the card and face SDK primed beforehand. Each test
 * taps a capture row, checks what the screen shows and what lands in the "auth" preferences, then
 * submits and reads the backend step for the user. A submission moves that step from "0" to "2"
 * only once card, face, a matching similarity and the emergency contact are all present. Each
 * refusal is recognised by its toast, with the step left at "0".
 */
package com.alrevio.xhgxh.authen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.View;

import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.stub.BackendStub;
import com.alrevio.xhgxh.ui.activity.attestation.RNAuthenticationActivity;
import com.authreal.api.AuthBuilder;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class RealNameTest extends AuthenBase {
    /**
     * The card portrait and the live face share these bytes, which the checks below expect to give
     * a stored similarity of "1.0"; a different photo such as photo('z') is refused as too
     * dissimilar.
     */
    static final String FACE = photo('a');
    ActivityController<RNAuthenticationActivity> screen;
    RNAuthenticationActivity a;

    /**
     * Builds a distinct fake photo per character: 64 copies of that byte, Base64 encoded with
     * NO_WRAP so the text has no line breaks and can sit inside a JSON string as is.
     */
    static String photo(char c) {
        byte[] b = new byte[64];
        Arrays.fill(b, (byte) c);
        return Base64.encodeToString(b, Base64.NO_WRAP);
    }

    @Before
    public void cameraAndCard() {
        // Primed before the screen is built, so the first capture already finds a card; the JSON
        // embeds FACE as the card portrait.
        AuthBuilder.presentCard("{\"id_number\":\"11010519491231002X\",\"id_name\":\"张三\",\"nation\":\"汉\","
                + "\"address\":\"北京市朝阳区\",\"issuing_authority\":\"朝阳分局\",\"validity_period\":\"2015.01.01-2035.01.01\","
                + "\"idcard_front_photo\":\"" + photo('f') + "\",\"idcard_back_photo\":\"" + photo('b') + "\","
                + "\"idcard_portrait\":\"" + FACE + "\"}");
        AuthBuilder.presentFace(FACE);
        // setup() runs the activity through create, start and resume, so the screen is live before
        // any click.
        screen = Robolectric.buildActivity(RNAuthenticationActivity.class).setup();
        a = screen.get();
    }

    /** Taps a row; the SDK's camera screens cover this one meanwhile, so it pauses and resumes. */
    void capture(int row) {
        click(a, row);
        screen.pause().resume();
    }

    void submitRefused(String toast) throws InterruptedException {
        click(a, R.id.btn_submit);
        awaitToast(toast);
        assertEquals("0", BackendStub.step(userId, "realNameAuthentication"));
    }

    @Test
    public void cardAndFaceAreKeptShownAndSubmitted() throws Exception {
        capture(R.id.ll_idCard);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_auth_check).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_face_check).getVisibility());
        assertEquals("11010519491231002X", prefs("auth").getString("idCard", ""));
        assertEquals("1.0", prefs("auth").getString("similarity", ""));
        assertEquals(FACE, prefs("auth").getString("userLivePhote", ""));
        assertTrue(prefs("auth").getString("userForId", "").contains("\"birthday\":\"1949.12.31\""));

        type(a, R.id.et_contact, "李四");
        type(a, R.id.et_relation, "父子");
        type(a, R.id.et_mobile, "13900000002");
        // An unknown user id makes the backend refuse the submission with the user-not-found
        // toast; the real id is restored before the second submit.
        MyApp.userId = "no-such-user";
        click(a, R.id.btn_submit);
        awaitToast("用户不存在");
        idle();
        assertFalse("a refused submission keeps the screen and what was typed", a.isFinishing());
        assertEquals("李四", text(a, R.id.et_contact));

        MyApp.userId = userId;
        click(a, R.id.btn_submit);
        awaitToast("实名认证成功");
        assertEquals("2", BackendStub.step(userId, "realNameAuthentication"));
        // Waits until the stub has received five typed records, so background requests finish
        // before the finish state and the log are checked.
        await(() -> BackendStub.tdTypes().size() == 5);
        assertTrue(a.isFinishing());
        // Every log line is scanned so that neither the ID number, the name nor the face photo is
        // ever written to the log.
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            assertFalse("the log holds no card data: " + item.msg, item.msg.contains("11010519491231002X")
                    || item.msg.contains("张三") || item.msg.contains(FACE));
    }

    @Test
    public void eachMissingPartIsRefused() throws Exception {
        submitRefused("请先提交个人材料");

        // A capture with no face leaves the face tick hidden, and submitting is refused as face
        // recognition not done.
        AuthBuilder.presentFace(null);
        capture(R.id.ll_idCard);
        assertEquals(View.GONE, a.findViewById(R.id.tv_face_check).getVisibility());
        submitRefused("人脸识别未完成");

        AuthBuilder.presentFace(photo('z'));
        capture(R.id.ll_face);
        submitRefused("相似度低，请重新进行身份认证");

        AuthBuilder.presentFace(FACE);
        // Once a face exists, tapping its row shows a dialog; the positive button leads to a new
        // comparison, awaited through the stored similarity before the screen resumes.
        click(a, R.id.ll_face);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "1.0".equals(prefs("auth").getString("similarity", "")));
        screen.pause().resume();
        // With card and a matching face in place, only the empty emergency-contact fields remain
        // to be refused.
        submitRefused("请填写紧急联系人");
    }
}
