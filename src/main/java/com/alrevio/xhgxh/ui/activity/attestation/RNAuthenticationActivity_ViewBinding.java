/*
 * Implements ButterKnife's Unbinder for RNAuthenticationActivity. The constructors look up each
 * required view by resource id in a source view and assign it to the matching activity field.
 * unbind later sets the same twelve fields back to null. The one-argument constructor searches the
 * window's decor view, so it only works after the activity's content view has been set, and a
 * second unbind call throws.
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

public class RNAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on null here to detect a repeated call.
   */
  private RNAuthenticationActivity target;

  @UiThread
  public RNAuthenticationActivity_ViewBinding(RNAuthenticationActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RNAuthenticationActivity_ViewBinding(RNAuthenticationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is absent or the
    // view is not of the given class, so a layout change surfaces here rather than as a later null
    // or cast failure.
    target.iv_identity = Utils.findRequiredViewAsType(source, R.id.iv_identity, "field 'iv_identity'", ImageView.class);
    target.iv_faceCheck = Utils.findRequiredViewAsType(source, R.id.iv_faceCheck, "field 'iv_faceCheck'", ImageView.class);
    target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_contact'", EditText.class);
    target.et_relation = Utils.findRequiredViewAsType(source, R.id.et_relation, "field 'et_relation'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_face_check = Utils.findRequiredViewAsType(source, R.id.tv_face_check, "field 'tv_face_check'", TextView.class);
    target.tv_auth_check = Utils.findRequiredViewAsType(source, R.id.tv_auth_check, "field 'tv_auth_check'", TextView.class);
    target.ll_idCard = Utils.findRequiredViewAsType(source, R.id.ll_idCard, "field 'll_idCard'", LinearLayout.class);
    target.ll_face = Utils.findRequiredViewAsType(source, R.id.ll_face, "field 'll_face'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RNAuthenticationActivity target = this.target;
    // Copying the target to a local and clearing the field first makes a second unbind fail fast
    // instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_identity = null;
    target.iv_faceCheck = null;
    target.et_contact = null;
    target.et_relation = null;
    target.et_mobile = null;
    target.btn_submit = null;
    target.tv_toolbar_title = null;
    target.ll_back = null;
    target.tv_face_check = null;
    target.tv_auth_check = null;
    target.ll_idCard = null;
    target.ll_face = null;
  }
}
