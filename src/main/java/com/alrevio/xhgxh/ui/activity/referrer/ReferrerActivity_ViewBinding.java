/*
 * Binds ReferrerActivity's four view fields, including the mobile input that is read at submit
 * time, and clears them on unbind. ButterKnife.bind(activity) reaches the one-argument
 * constructor, which searches the window's decor view. Unbind can run once per instance.
 */
package com.alrevio.xhgxh.ui.activity.referrer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevio.xhgxh.R;

public class ReferrerActivity_ViewBinding implements Unbinder {
  private ReferrerActivity target;

  @UiThread
  public ReferrerActivity_ViewBinding(ReferrerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReferrerActivity_ViewBinding(ReferrerActivity target, View source) {
    this.target = target;

    // The field btn_referrer_submit is found under the id btn_reffer_submit. The two spellings
    // differ, and the quoted name is what an error for this lookup reports.
    target.btn_referrer_submit = Utils.findRequiredViewAsType(source, R.id.btn_reffer_submit, "field 'btn_referrer_submit'", Button.class);
    target.ll_refferer_back = Utils.findRequiredViewAsType(source, R.id.ll_refferer_back, "field 'll_refferer_back'", LinearLayout.class);
    target.iv_referrer_help = Utils.findRequiredViewAsType(source, R.id.iv_referrer_help, "field 'iv_referrer_help'", ImageView.class);
    target.et_referrer_mobile = Utils.findRequiredViewAsType(source, R.id.et_referrer_mobile, "field 'et_referrer_mobile'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferrerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks this binding as used, so a repeat call throws above.
    this.target = null;

    target.btn_referrer_submit = null;
    target.ll_refferer_back = null;
    target.iv_referrer_help = null;
    target.et_referrer_mobile = null;
  }
}
