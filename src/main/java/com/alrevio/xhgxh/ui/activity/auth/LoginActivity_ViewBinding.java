/*
 * Links LoginActivity's annotated view fields to the views in its layout and clears them again.
 * The one-argument constructor searches from the window's decor view and delegates to the
 * two-argument one. That constructor looks up each id and casts it to the field's type.
 */
package com.alrevio.xhgxh.ui.activity.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevio.xhgxh.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // ButterKnife throws IllegalStateException naming this field description if the id is absent
    // or the view has another class.
    target.et_login_mobile = Utils.findRequiredViewAsType(source, R.id.et_login_mobile, "field 'et_login_mobile'", EditText.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
    target.tv_forgit = Utils.findRequiredViewAsType(source, R.id.tv_forgit, "field 'tv_forgit'", TextView.class);
    target.et_login_auth = Utils.findRequiredViewAsType(source, R.id.et_login_auth, "field 'et_login_auth'", EditText.class);
    target.iv_mobile_clear = Utils.findRequiredViewAsType(source, R.id.iv_mobile_clear, "field 'iv_mobile_clear'", ImageView.class);
    target.tv_mobile_error = Utils.findRequiredViewAsType(source, R.id.tv_mobile_error, "field 'tv_mobile_error'", TextView.class);
    target.iv_code_clear = Utils.findRequiredViewAsType(source, R.id.iv_code_clear, "field 'iv_code_clear'", ImageView.class);
    target.tv_login_auth_code = Utils.findRequiredViewAsType(source, R.id.tv_login_auth_code, "field 'tv_login_auth_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Setting target to null before clearing the fields makes this check reject a second unbind
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_login_mobile = null;
    target.btn_login = null;
    target.tv_register = null;
    target.tv_forgit = null;
    target.et_login_auth = null;
    target.iv_mobile_clear = null;
    target.tv_mobile_error = null;
    target.iv_code_clear = null;
    target.tv_login_auth_code = null;
  }
}
