package com.alrevio.xhgxh.referrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.stub.BackendStub;
import com.alrevio.xhgxh.ui.activity.referrer.RefFailActivity;
import com.alrevio.xhgxh.ui.activity.referrer.RefSuccessActivity;
import com.alrevio.xhgxh.ui.activity.referrer.ReferrerActivity;
import com.alrevio.xhgxh.ui.activity.referrer.ReferrerHelpActivity;
import com.alrevio.xhgxh.utils.RetrofitHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class ReferrerTest {
    private BackendStub stub;

    @Before
    public void setUp() throws Exception {
        stub = new BackendStub().start();
        RetrofitHelper.setBaseUrl(stub.url());
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /** Logs a user in as MyApp does, types the number and submits; returns the page it opened. */
    private Intent submit(String userMobile, String typed) throws Exception {
        MyApp.mobile = userMobile;
        ReferrerActivity activity = Robolectric.buildActivity(ReferrerActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_referrer_mobile)).setText(typed);
        activity.findViewById(R.id.btn_reffer_submit).performClick();
        long deadline = System.currentTimeMillis() + 10_000;
        while (shadowOf(activity).peekNextStartedActivity() == null) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertCloses(Activity page, int id) {
        page.findViewById(id).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void referrerIsSentForTheUserAndSuccessPageOpens() throws Exception {
        String userId = stub.addUser("13800000001", "pass1234");
        for (String k : new String[]{"cellphoneAttestation", "realNameAuthentication", "bankCardAttestation"}) {
            stub.setStep(userId, k, "2");
        }
        Intent page = submit("13800000001", "13900000002");

        assertEquals("13900000002", stub.referrer(userId));
        assertEquals(RefSuccessActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("推荐人提交成功", ShadowToast.getTextOfLatestToast());
        RefSuccessActivity success = Robolectric.buildActivity(RefSuccessActivity.class, page).setup().get();
        assertEquals("推荐人", ((TextView) success.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertCloses(success, R.id.btn_success_close);
        assertCloses(Robolectric.buildActivity(RefSuccessActivity.class).setup().get(), R.id.ll_refferer_back);
    }

    @Test
    public void refusalOpensFailurePageWithServerMessage() throws Exception {
        String userId = stub.addUser("13800000003", "pass1234");   // no authentication done
        Intent page = submit("13800000003", "13900000004");

        assertNull(stub.referrer(userId));
        assertEquals(RefFailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("请先到认证中心完成认证", ShadowToast.getTextOfLatestToast());
        RefFailActivity fail = Robolectric.buildActivity(RefFailActivity.class, page).setup().get();
        assertEquals("推荐人", ((TextView) fail.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertCloses(fail, R.id.btn_fail_close);
        assertCloses(Robolectric.buildActivity(RefFailActivity.class).setup().get(), R.id.ll_back);
    }

    @Test
    public void helpIconOpensHelpPageAndCloseAndBackReturn() {
        ReferrerActivity activity = Robolectric.buildActivity(ReferrerActivity.class).setup().get();
        activity.findViewById(R.id.iv_referrer_help).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReferrerHelpActivity.class.getName(), help.getComponent().getClassName());

        assertCloses(Robolectric.buildActivity(ReferrerHelpActivity.class, help).setup().get(), R.id.btn_referrer_close);
        assertCloses(Robolectric.buildActivity(ReferrerHelpActivity.class).setup().get(), R.id.ll_back);
        assertCloses(activity, R.id.ll_refferer_back);
    }
}
