/*
 * Implements ButterKnife's Unbinder for ForgetPassActivity. The constructors find nine required
 * views by id and assign them to the activity's fields, and unbind sets the same fields back to
 * null. Lookups fail if an id or widget type is missing, and unbind may run only once.
 */
package com.alrevio.xhgxh.ui.activity.auth;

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

public class ForgetPassActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private ForgetPassActivity target;

  @UiThread
  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    // Uses the decor view as the search root, which requires setContentView to have run, as
    // ForgetPassActivity.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassActivity_ViewBinding(ForgetPassActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the declared widget class; iv_back
    // is bound here although the activity attaches its back handler to ll_back.
    target.et_forget_mobile = Utils.findRequiredViewAsType(source, R.id.et_forget_mobile, "field 'et_forget_mobile'", EditText.class);
    target.et_forget_authenrication = Utils.findRequiredViewAsType(source, R.id.et_forget_authenrication, "field 'et_forget_authenrication'", EditText.class);
    target.et_forget_password = Utils.findRequiredViewAsType(source, R.id.et_forget_password, "field 'et_forget_password'", EditText.class);
    target.et_forget_password_again = Utils.findRequiredViewAsType(source, R.id.et_forget_password_again, "field 'et_forget_password_again'", EditText.class);
    target.btn_forget_submit = Utils.findRequiredViewAsType(source, R.id.btn_forget_submit, "field 'btn_forget_submit'", Button.class);
    target.btn_forget_authenrication_code = Utils.findRequiredViewAsType(source, R.id.btn_forget_authenrication_code, "field 'btn_forget_authenrication_code'", Button.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPassActivity target = this.target;
    // A repeated unbind throws instead of running again; the fields are then cleared so the
    // activity no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_forget_mobile = null;
    target.et_forget_authenrication = null;
    target.et_forget_password = null;
    target.et_forget_password_again = null;
    target.btn_forget_submit = null;
    target.btn_forget_authenrication_code = null;
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.ll_back = null;
  }
}
