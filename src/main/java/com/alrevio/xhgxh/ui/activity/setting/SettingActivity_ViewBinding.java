/*
 * ButterKnife view binding for SettingActivity. The two-argument constructor finds each bound view
 * by id in source, checks its type and assigns it to the activity's field. The one-argument form
 * uses the activity window's decor view as source, so it only finds views once the content view is
 * set. unbind clears every field and may run only once.
 */
package com.alrevio.xhgxh.ui.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevio.xhgxh.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.ll_setting_outLogin = Utils.findRequiredViewAsType(source, R.id.ll_setting_outLogin, "field 'll_setting_outLogin'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.iv_setting_change_pass = Utils.findRequiredViewAsType(source, R.id.iv_setting_change_pass, "field 'iv_setting_change_pass'", ImageView.class);
    target.ll_changePasswd = Utils.findRequiredViewAsType(source, R.id.ll_changePasswd, "field 'll_changePasswd'", LinearLayout.class);
    target.ll_my_about_us = Utils.findRequiredViewAsType(source, R.id.ll_my_about_us, "field 'll_my_about_us'", LinearLayout.class);
    target.ll_my_apply = Utils.findRequiredViewAsType(source, R.id.ll_my_apply, "field 'll_my_apply'", LinearLayout.class);
    target.ll_setting_feedBack = Utils.findRequiredViewAsType(source, R.id.ll_setting_feedBack, "field 'll_setting_feedBack'", LinearLayout.class);
    target.ll_setting_clear = Utils.findRequiredViewAsType(source, R.id.ll_setting_clear, "field 'll_setting_clear'", LinearLayout.class);
    target.tv_cache_data = Utils.findRequiredViewAsType(source, R.id.tv_cache_data, "field 'tv_cache_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind call fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the activity is not kept alive by
    // this binding.
    this.target = null;

    target.tv_toolbar_title = null;
    target.ll_setting_outLogin = null;
    target.iv_back = null;
    target.ll_back = null;
    target.iv_setting_change_pass = null;
    target.ll_changePasswd = null;
    target.ll_my_about_us = null;
    target.ll_my_apply = null;
    target.ll_setting_feedBack = null;
    target.ll_setting_clear = null;
    target.tv_cache_data = null;
  }
}
