/*
 * Fills RefSuccessActivity's three view fields from its window and clears them again on unbind.
 * ButterKnife.bind(activity) uses the one-argument constructor, which hands the decor view to the
 * two-argument constructor where the lookups happen. The target is kept only so unbind knows which
 * activity to clear.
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

public class RefSuccessActivity_ViewBinding implements Unbinder {
  private RefSuccessActivity target;

  @UiThread
  public RefSuccessActivity_ViewBinding(RefSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefSuccessActivity_ViewBinding(RefSuccessActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this throw at bind time, naming the field from
    // the quoted string.
    target.btn_success_close = Utils.findRequiredViewAsType(source, R.id.btn_success_close, "field 'btn_success_close'", Button.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.ll_refferer_back = Utils.findRequiredViewAsType(source, R.id.ll_refferer_back, "field 'll_refferer_back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.btn_success_close = null;
    target.tv_toolbar_title = null;
    target.ll_refferer_back = null;
  }
}
