/*
 * Fills the seven view fields of a ResetPassActivity from its layout and clears them again. The
 * one-argument constructor uses the window's decor view as the lookup root. unbind nulls the
 * fields and refuses a second call.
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

public class ResetPassActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; a null value is how a second unbind is
   * detected.
   */
  private ResetPassActivity target;

  @UiThread
  public ResetPassActivity_ViewBinding(ResetPassActivity target) {
    // The layout must already be set on the activity, because the lookups search its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPassActivity_ViewBinding(ResetPassActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different type, naming
    // the field in the message.
    target.et_resetpass_newp = Utils.findRequiredViewAsType(source, R.id.et_resetpass_newp, "field 'et_resetpass_newp'", EditText.class);
    target.et_resetpass_oldp = Utils.findRequiredViewAsType(source, R.id.et_resetpass_oldp, "field 'et_resetpass_oldp'", EditText.class);
    target.et_resetpass_newp_again = Utils.findRequiredViewAsType(source, R.id.et_resetpass_newp_again, "field 'et_resetpass_newp_again'", EditText.class);
    target.btn_reset_submit = Utils.findRequiredViewAsType(source, R.id.btn_reset_submit, "field 'btn_reset_submit'", Button.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPassActivity target = this.target;
    // Unbinding twice throws IllegalStateException, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields assigned in the constructor, so the activity no longer references
    // its views.
    target.et_resetpass_newp = null;
    target.et_resetpass_oldp = null;
    target.et_resetpass_newp_again = null;
    target.btn_reset_submit = null;
    target.tv_toolbar_title = null;
    target.iv_back = null;
    target.ll_back = null;
  }
}
