/*
 * Connects each view field of BankAuthenticationActivity to its view in the layout and later
 * clears them. The one-argument constructor searches the window's decor view; the two-argument one
 * looks up each id and assigns it to the matching field. unbind releases the target and nulls
 * every field, and a second call throws.
 */
package com.alrevio.xhgxh.ui.activity.attestation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevio.xhgxh.R;

public class BankAuthenticationActivity_ViewBinding implements Unbinder {
  private BankAuthenticationActivity target;

  @UiThread
  public BankAuthenticationActivity_ViewBinding(BankAuthenticationActivity target) {
    // The decor view contains everything set by setContentView, so this form only works after the
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankAuthenticationActivity_ViewBinding(BankAuthenticationActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when an id is missing or holds a view of
    // another type.
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_bank_username, "field 'et_username'", EditText.class);
    target.et_bank_card = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'et_bank_card'", EditText.class);
    target.et_bank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'et_bank'", EditText.class);
    target.et_bank_mobild = Utils.findRequiredViewAsType(source, R.id.et_bank_mobile, "field 'et_bank_mobild'", EditText.class);
    target.btn_authentication_code = Utils.findRequiredViewAsType(source, R.id.btn_authentication_code, "field 'btn_authentication_code'", Button.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.et_authen_code = Utils.findRequiredViewAsType(source, R.id.et_authen_code, "field 'et_authen_code'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankAuthenticationActivity target = this.target;
    // Clearing the target first marks the bindings as released, so any later unbind finds null and
    // throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_username = null;
    target.et_bank_card = null;
    target.et_bank = null;
    target.et_bank_mobild = null;
    target.btn_authentication_code = null;
    target.btn_submit = null;
    target.tv_toolbar_title = null;
    target.iv_back = null;
    target.ll_back = null;
    target.et_authen_code = null;
  }
}
