/*
 * ButterKnife binding that looks up nine views of AppleAuthenticationActivity by id, assigns them
 * to its fields, and nulls those fields on unbind. The one-argument constructor searches the
 * activity window's decor view, so the layout must already be set. findRequiredViewAsType throws
 * when an id is missing or the view has another type, and the thrown message names the field.
 * unbind works once, and a second call throws IllegalStateException.
 */
package com.alrevio.xhgxh.ui.activity;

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

public class AppleAuthenticationActivity_ViewBinding implements Unbinder {
  private AppleAuthenticationActivity target;

  @UiThread
  public AppleAuthenticationActivity_ViewBinding(AppleAuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppleAuthenticationActivity_ViewBinding(AppleAuthenticationActivity target, View source) {
    this.target = target;

    // The field ll_back is filled from id ll_app_back, so the layout must use that id, not
    // ll_back.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_app_back, "field 'll_back'", LinearLayout.class);
    target.et_app_count = Utils.findRequiredViewAsType(source, R.id.et_app_count, "field 'et_app_count'", EditText.class);
    target.et_app_passwd = Utils.findRequiredViewAsType(source, R.id.et_app_passwd, "field 'et_app_passwd'", EditText.class);
    target.et_app_IMEI = Utils.findRequiredViewAsType(source, R.id.et_app_IMEI, "field 'et_app_IMEI'", EditText.class);
    target.et_app_code = Utils.findRequiredViewAsType(source, R.id.et_app_code, "field 'et_app_code'", EditText.class);
    target.iv_app_screenshot = Utils.findRequiredViewAsType(source, R.id.iv_app_screenshot, "field 'iv_app_screenshot'", ImageView.class);
    target.btn_app_commit = Utils.findRequiredViewAsType(source, R.id.btn_app_commit, "field 'btn_app_commit'", Button.class);
    target.tv_apple_help = Utils.findRequiredViewAsType(source, R.id.tv_apple_help, "field 'tv_apple_help'", TextView.class);
    // Cast to TextView, so the view with this id in the layout must be a TextView or a subclass of
    // it.
    target.iv_push_image_name = Utils.findRequiredViewAsType(source, R.id.iv_push_image_name, "field 'iv_push_image_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppleAuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any repeat call fail the check above.
    this.target = null;

    target.ll_back = null;
    target.et_app_count = null;
    target.et_app_passwd = null;
    target.et_app_IMEI = null;
    target.et_app_code = null;
    target.iv_app_screenshot = null;
    target.btn_app_commit = null;
    target.tv_apple_help = null;
    target.iv_push_image_name = null;
  }
}
