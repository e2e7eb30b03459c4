/*
 * Fills RefFailActivity's three view fields from its window and clears them again on unbind.
 * ButterKnife.bind(activity) calls the one-argument constructor, which searches the decor view.
 * Each instance can be unbound once.
 */
package com.alrevio.xhgxh.ui.activity.referrer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevio.xhgxh.R;

public class RefFailActivity_ViewBinding implements Unbinder {
  private RefFailActivity target;

  @UiThread
  public RefFailActivity_ViewBinding(RefFailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefFailActivity_ViewBinding(RefFailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class. The quoted
    // text names the field in that error.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.btn_fail_close = Utils.findRequiredViewAsType(source, R.id.btn_fail_close, "field 'btn_fail_close'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefFailActivity target = this.target;
    // A second unbind ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_toolbar_title = null;
    target.btn_fail_close = null;
  }
}
