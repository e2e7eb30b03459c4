/*
 * Fills ReferrerHelpActivity's two view fields from its window and clears them on unbind. The
 * one-argument constructor, used by ButterKnife.bind(activity), delegates to the two-argument one
 * with the decor view as the search root.
 */
package com.alrevio.xhgxh.ui.activity.referrer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevio.xhgxh.R;

public class ReferrerHelpActivity_ViewBinding implements Unbinder {
  private ReferrerHelpActivity target;

  @UiThread
  public ReferrerHelpActivity_ViewBinding(ReferrerHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReferrerHelpActivity_ViewBinding(ReferrerHelpActivity target, View source) {
    this.target = target;

    // Throws at bind time if either id is absent or belongs to another class, naming the field
    // from the quoted text.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.btn_referrer_close = Utils.findRequiredViewAsType(source, R.id.btn_referrer_close, "field 'btn_referrer_close'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferrerHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a second unbind throws at the check above.
    this.target = null;

    target.ll_back = null;
    target.btn_referrer_close = null;
  }
}
