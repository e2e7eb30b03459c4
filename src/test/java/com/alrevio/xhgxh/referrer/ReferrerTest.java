/*
 * Walks the referrer flow: the user named by MyApp.mobile submits a referrer's mobile, and the
 * stub either records it, leading to the success page, or refuses, leading to the failure page
 * with the server's message as a toast. Each result page and the help page must close from both
 * their close button and their back control.
 */
package com.alrevio.xhgxh.referrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alrevio.xhgxh.AppTestBase;
import com.alrevio.xhgxh.MyApp;
import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.ui.activity.referrer.RefFailActivity;
import com.alrevio.xhgxh.ui.activity.referrer.RefSuccessActivity;
import com.alrevio.xhgxh.ui.activity.referrer.ReferrerActivity;
import com.alrevio.xhgxh.ui.activity.referrer.ReferrerHelpActivity;

import org.junit.Test;

public class ReferrerTest extends AppTestBase {

    /** Logs a user in as MyApp does, types the number and submits; returns the page it opened. */
    private Intent submit(String userMobile, String typed) throws Exception {
        // MyApp.mobile is static, so each call sets the user for all code that reads it
        // afterwards.
        MyApp.mobile = userMobile;
        ReferrerActivity activity = open(ReferrerActivity.class);
        type(activity, R.id.et_referrer_mobile, typed);
        click(activity, R.id.btn_reffer_submit);
        // The answer to submit arrives asynchronously; peek leaves the intent queued so the next
        // line can take it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertCloses(Activity page, int id) {
        click(page, id);
        assertTrue(page.isFinishing());
    }

    @Test
    public void referrerIsSentForTheUserAndSuccessPageOpens() throws Exception {
        String userId = stub.addUser("13800000001", "pass1234");
        // Only this user goes through eligible; the refusal test skips it and then gets the
        // server's refusal.
        eligible(userId);
        Intent page = submit("13800000001", "13900000002");

        assertEquals("13900000002", stub.referrer(userId));
        assertEquals(RefSuccessActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("推荐人提交成功", toast());
        RefSuccessActivity success = open(RefSuccessActivity.class, page);
        assertEquals("推荐人", text(success, R.id.tv_toolbar_title));
        assertCloses(success, R.id.btn_success_close);
        // Opened without an intent, the page must still close from its back control.
        assertCloses(open(RefSuccessActivity.class), R.id.ll_refferer_back);
    }

    @Test
    public void refusalOpensFailurePageWithServerMessage() throws Exception {
        String userId = stub.addUser("13800000003", "pass1234");   // no authentication done
        Intent page = submit("13800000003", "13900000004");

        // A refused referrer must not be stored for the user.
        assertNull(stub.referrer(userId));
        assertEquals(RefFailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("请先到认证中心完成认证", toast());
        RefFailActivity fail = open(RefFailActivity.class, page);
        assertEquals("推荐人", text(fail, R.id.tv_toolbar_title));
        assertCloses(fail, R.id.btn_fail_close);
        assertCloses(open(RefFailActivity.class), R.id.ll_back);
    }

    @Test
    public void helpIconOpensHelpPageAndCloseAndBackReturn() {
        ReferrerActivity activity = open(ReferrerActivity.class);
        click(activity, R.id.iv_referrer_help);
        // Read straight after the click, so the help page must be started synchronously.
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReferrerHelpActivity.class.getName(), help.getComponent().getClassName());

        assertCloses(open(ReferrerHelpActivity.class, help), R.id.btn_referrer_close);
        assertCloses(open(ReferrerHelpActivity.class), R.id.ll_back);
        assertCloses(activity, R.id.ll_refferer_back);
    }
}
