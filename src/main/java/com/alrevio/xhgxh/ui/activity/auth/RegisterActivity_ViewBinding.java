/*
 * Binds the registration screen's widgets into fields of a RegisterActivity and clears them again.
 * The one-argument constructor passes the activity's window decor view to the two-argument one.
 * That constructor looks up each view by id and assigns it to the matching field. unbind later
 * nulls the same fields and drops the target, so each binding can be unbound exactly once.
 */
package com.alrevio.xhgxh.ui.activity.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevio.xhgxh.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; a null value is how unbind detects a
   * second call.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The whole window's decor view is the search root, so the activity must already have its
    // content view set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is missing from the layout
    // or the view is not of the given class. The quoted field name only labels that error.
    target.et_register_mobile = Utils.findRequiredViewAsType(source, R.id.et_register_mobile, "field 'et_register_mobile'", EditText.class);
    target.et_register_authenrication = Utils.findRequiredViewAsType(source, R.id.et_register_authenrication, "field 'et_register_authenrication'", EditText.class);
    target.et_register_password = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'et_register_password'", EditText.class);
    // The field name (et_register_password_againg) and the layout id (et_register_password_again)
    // differ, so renaming either side means updating this line by hand.
    target.et_register_password_againg = Utils.findRequiredViewAsType(source, R.id.et_register_password_again, "field 'et_register_password_againg'", EditText.class);
    target.btn_refister_authenrication_code = Utils.findRequiredViewAsType(source, R.id.btn_refister_authenrication_code, "field 'btn_refister_authenrication_code'", Button.class);
    target.tv_register_protocol = Utils.findRequiredViewAsType(source, R.id.tv_register_protocol, "field 'tv_register_protocol'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.btn_register_submit = Utils.findRequiredViewAsType(source, R.id.btn_register_submit, "field 'btn_register_submit'", Button.class);
    target.cb_polor = Utils.findRequiredViewAsType(source, R.id.cb_polor, "field 'cb_polor'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding is marked consumed
    // even though the local copy is still used below.
    this.target = null;

    // Every field assigned in the constructor is nulled, so the activity stops holding references
    // to its view hierarchy after unbinding.
    target.et_register_mobile = null;
    target.et_register_authenrication = null;
    target.et_register_password = null;
    target.et_register_password_againg = null;
    target.btn_refister_authenrication_code = null;
    target.tv_register_protocol = null;
    target.iv_back = null;
    target.ll_back = null;
    target.tv_toolbar_title = null;
    target.btn_register_submit = null;
    target.cb_polor = null;
  }
}
