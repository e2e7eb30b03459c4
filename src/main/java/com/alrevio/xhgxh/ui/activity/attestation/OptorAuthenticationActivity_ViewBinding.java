/*
 * Looks up the back area, toolbar title and WebView of OptorAuthenticationActivity by id and
 * stores them in its fields, searching the decor view when no root is given. unbind drops the
 * target and nulls those three fields, and throws if called a second time.
 */
package com.alrevio.xhgxh.ui.activity.attestation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevio.xhgxh.R;

public class OptorAuthenticationActivity_ViewBinding implements Unbinder {
  private OptorAuthenticationActivity target;

  @UiThread
  public OptorAuthenticationActivity_ViewBinding(OptorAuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OptorAuthenticationActivity_ViewBinding(OptorAuthenticationActivity target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    // The view with id wv_optor must be a WebView, or the lookup fails.
    target.wv_optor = Utils.findRequiredViewAsType(source, R.id.wv_optor, "field 'wv_optor'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptorAuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_toolbar_title = null;
    target.wv_optor = null;
  }
}
