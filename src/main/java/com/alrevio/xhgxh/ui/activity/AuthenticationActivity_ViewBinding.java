/*
 * ButterKnife binding that assigns four views of AuthenticationActivity by id and nulls them on
 * unbind. The one-argument form searches the window's decor view, so the layout must be set before
 * binding. A missing or mistyped view throws, and the message names the field. A second unbind
 * throws IllegalStateException because the first call clears the target.
 */
package com.alrevio.xhgxh.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevio.xhgxh.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target, View source) {
    this.target = target;

    target.rv_authentication = Utils.findRequiredViewAsType(source, R.id.rv_authentication, "field 'rv_authentication'", RecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later call fail the check above.
    this.target = null;

    target.rv_authentication = null;
    target.iv_back = null;
    target.tv_toolbar_title = null;
    target.ll_back = null;
  }
}
