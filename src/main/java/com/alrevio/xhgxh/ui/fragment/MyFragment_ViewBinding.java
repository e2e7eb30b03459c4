/*
 * Connects a MyFragment to its layout views and later releases them. The constructor looks up each
 * view by its R.id in the given root view and stores it straight into the fragment's matching
 * field, which is why those fields cannot be private. unbind clears the fields again and may be
 * called only once per binding, so the fragment stops holding views it no longer shows.
 */
package com.alrevio.xhgxh.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevio.xhgxh.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value marks a binding that
   * has already been released.
   */
  private MyFragment target;

  /**
   * Must run on the main thread, as the annotation states, because it reads the view tree.
   * findRequiredViewAsType fails with an IllegalStateException when an id is missing from source
   * or the view is not of the given class. The quoted field name goes into that message, so a
   * layout change that drops one of these ids fails here rather than later.
   */
  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.tv_my_mobile = Utils.findRequiredViewAsType(source, R.id.tv_my_mobile, "field 'tv_my_mobile'", TextView.class);
    target.iv_my_head = Utils.findRequiredViewAsType(source, R.id.iv_my_head, "field 'iv_my_head'", ImageView.class);
    target.ll_my_phoneNumber = Utils.findRequiredViewAsType(source, R.id.ll_my_phoneNumber, "field 'll_my_phoneNumber'", LinearLayout.class);
    target.tv_my_phoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_my_phoneNumber, "field 'tv_my_phoneNumber'", TextView.class);
    target.tv_cache_data = Utils.findRequiredViewAsType(source, R.id.tv_cache_data, "field 'tv_cache_data'", TextView.class);
    target.iv_my_setting = Utils.findRequiredViewAsType(source, R.id.iv_my_setting, "field 'iv_my_setting'", ImageView.class);
    target.ll_authCenter = Utils.findRequiredViewAsType(source, R.id.ll_authCenter, "field 'll_authCenter'", LinearLayout.class);
    target.ll_referror = Utils.findRequiredViewAsType(source, R.id.ll_referror, "field 'll_referror'", LinearLayout.class);
    target.ll_back_address = Utils.findRequiredViewAsType(source, R.id.ll_back_address, "field 'll_back_address'", LinearLayout.class);
    target.ll_advice_feedback = Utils.findRequiredViewAsType(source, R.id.ll_advice_feedback, "field 'll_advice_feedback'", LinearLayout.class);
    target.ll_clearCache = Utils.findRequiredViewAsType(source, R.id.ll_clearCache, "field 'll_clearCache'", LinearLayout.class);
    target.ll_wx_phone = Utils.findRequiredViewAsType(source, R.id.ll_wx_phone, "field 'll_wx_phone'", LinearLayout.class);
    target.btn_my_login = Utils.findRequiredViewAsType(source, R.id.btn_my_login, "field 'btn_my_login'", Button.class);
    target.ll_my_login = Utils.findRequiredViewAsType(source, R.id.ll_my_login, "field 'll_my_login'", LinearLayout.class);
    target.ll_center_auth = Utils.findRequiredViewAsType(source, R.id.ll_center_auth, "field 'll_center_auth'", LinearLayout.class);
    target.ll_referror_person = Utils.findRequiredViewAsType(source, R.id.ll_referror_person, "field 'll_referror_person'", LinearLayout.class);
    target.ll_call_center = Utils.findRequiredViewAsType(source, R.id.ll_call_center, "field 'll_call_center'", LinearLayout.class);
    target.ll_setting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'll_setting'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // Guards against a second call: the first unbind nulls the field just below, so a later call
    // fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_my_mobile = null;
    target.iv_my_head = null;
    target.ll_my_phoneNumber = null;
    target.tv_my_phoneNumber = null;
    target.tv_cache_data = null;
    target.iv_my_setting = null;
    target.ll_authCenter = null;
    target.ll_referror = null;
    target.ll_back_address = null;
    target.ll_advice_feedback = null;
    target.ll_clearCache = null;
    target.ll_wx_phone = null;
    target.btn_my_login = null;
    target.ll_my_login = null;
    target.ll_center_auth = null;
    target.ll_referror_person = null;
    target.ll_call_center = null;
    target.ll_setting = null;
  }
}
