/*
 * Checks the authentication centre and list screens, which turn each step's server status into a
 * label and decide whether that step's row opens a screen. Steps are set on BackendStub for the
 * inherited userId before the screen is built, and the tests wait for the server's answer before
 * reading labels. The list test also rebinds a recycled row to check that its click follows the
 * new item. It then drives the optional-step dialog through both its refusal and its submission.
 */
package com.alrevio.xhgxh.authen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.adapter.AuthenticationAdapter;
import com.alrevio.xhgxh.stub.BackendStub;
import com.alrevio.xhgxh.ui.activity.AppleAuthenticationActivity;
import com.alrevio.xhgxh.ui.activity.AuthenticationActivity;
import com.alrevio.xhgxh.ui.activity.Authenticaton2Activity;
import com.alrevio.xhgxh.ui.activity.attestation.BankAuthenticationActivity;
import com.alrevio.xhgxh.ui.activity.attestation.OptorAuthenticationActivity;
import com.alrevio.xhgxh.ui.activity.attestation.RNAuthenticationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AuthCentreTest extends AuthenBase {

    @Test
    public void centreShowsEachStepFromServerAndOpensOpenRows() throws Exception {
        // As the assertions below read them, status 2 shows as done, 1 as in review, and 3 as
        // still to do.
        BackendStub.setStep(userId, "cellphoneAttestation", "2");
        BackendStub.setStep(userId, "realNameAuthentication", "1");
        BackendStub.setStep(userId, "operator", "3");
        Authenticaton2Activity a = open(Authenticaton2Activity.class);
        // The first label changing is taken as the sign that the status reply has reached every
        // row.
        await(() -> "已认证".equals(text(a, R.id.btn_cell_auth_click)));
        assertEquals("正在认证中", text(a, R.id.btn_realname_auth_click));
        assertEquals("去认证", text(a, R.id.btn_Optor_auth_click));
        // A row that cannot open hides its arrow; the bank row, with no status set, keeps it.
        assertEquals(View.GONE, a.findViewById(R.id.iv_realname_auth_goTo).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_bank_auth_goTo).getVisibility());

        click(a, R.id.ll_cell_auth_go);
        click(a, R.id.ll_realname_auth_goTo);
        // Both clicks happen before next is read, so null proves that neither one started a
        // screen.
        assertNull("done and in-review rows stay shut", next(a));
        click(a, R.id.ll_Optor_auth_goTo);
        assertEquals(OptorAuthenticationActivity.class.getName(), next(a));
        click(a, R.id.ll_bank_auth_click);
        assertEquals(BankAuthenticationActivity.class.getName(), next(a));
        click(a, R.id.ll_add_auth_click);
        assertEquals(AuthenticationActivity.class.getName(), next(a));
        // tap sends a real touch through the window, so any view drawn over the back icon must
        // pass it on.
        tap(a, R.id.iv_back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void applyButtonChecksEligibilityAgain() throws Exception {
        Authenticaton2Activity a = open(Authenticaton2Activity.class);
        // With no steps done the apply check refuses. Once eligible marks phone, real name and
        // bank card done, the same button finishes the screen.
        click(a, R.id.btn_auth_apply);
        awaitToast("请先完成全部必填认证");
        assertFalse(a.isFinishing());
        eligible(userId);
        click(a, R.id.btn_auth_apply);
        await(a::isFinishing);
    }

    @Test
    public void listShowsStepsAndOptionalDialogStartsChannel() throws Exception {
        BackendStub.setStep(userId, "bankCardAttestation", "2");
        BackendStub.setStep(userId, "taobaoShop", "1");
        AuthenticationActivity a = open(AuthenticationActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_authentication);
        await(() -> rv.getAdapter() != null);
        // Rows must be laid out before their view holders can be found by position.
        layOut(rv);
        // Position 3 is the bank-card row, 1 the real-name row, 0 the phone row and 4 the optional
        // row.
        View bank = rv.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("已认证", text(bank, R.id.btn_auth_click));
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(RNAuthenticationActivity.class.getName(), next(a));
        RecyclerView.ViewHolder phone = rv.findViewHolderForAdapterPosition(0);
        phone.itemView.performClick();
        assertEquals(AppleAuthenticationActivity.class.getName(), next(a));
        // the open phone row's holder recycled for the done bank-card row
        ((AuthenticationAdapter) rv.getAdapter()).bindViewHolder((AuthenticationAdapter.RV_Auth) phone, 3);
        // After rebinding, the click must follow the bank-card item's done status and start
        // nothing, rather than the phone screen from the holder's first binding.
        phone.itemView.performClick();
        assertNull(next(a));

        rv.findViewHolderForAdapterPosition(4).itemView.performClick();
        // Position 4 opens a dialog instead of a screen, so its views are read from the latest
        // dialog's window.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("已认证", text(dialog, R.id.tv_taobao_authen));
        assertEquals("未认证", text(dialog, R.id.tv_jindong_authen));
        dialog.findViewById(R.id.ll_jindong_goTo).performClick();
        // Without the saved personal details in the auth preferences, the second channel refuses.
        awaitToast("请先提交个人材料");
        // Stores the personal details as JSON under userForId, which the dialog checks before it
        // submits.
        prefs("auth").edit().putString("userForId", "{\"id_number\":\"11010519491231002X\",\"id_name\":\"张三\"}").commit();
        dialog.findViewById(R.id.ll_jindong_goTo).performClick();
        awaitToast("京东认证已提交");
    }
}
