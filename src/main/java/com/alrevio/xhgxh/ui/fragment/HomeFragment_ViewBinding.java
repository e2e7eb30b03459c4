/*
 * ButterKnife view binding for HomeFragment. The constructor takes the root view explicitly, such
 * as a fragment's inflated layout, because there is no activity window to search. It finds each
 * bound view by id, checks its class and writes it into the fragment's field. unbind sets every
 * one of those fields to null and refuses to run twice.
 */
package com.alrevio.xhgxh.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.widget.LooperTextView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // The rolling title is looked up as the app's own LooperTextView, so the layout must declare
    // that widget class for this id.
    target.ltv_roll_title = Utils.findRequiredViewAsType(source, R.id.ltv_roll_title, "field 'ltv_roll_title'", LooperTextView.class);
    // A ViewPager from the support library; the layout must use the same class or the type check
    // throws.
    target.vp_home = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vp_home'", ViewPager.class);
    target.tv_mobile_name = Utils.findRequiredViewAsType(source, R.id.tv_mobile_name, "field 'tv_mobile_name'", TextView.class);
    target.tv_ram = Utils.findRequiredViewAsType(source, R.id.tv_ram, "field 'tv_ram'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.ll_add_circle = Utils.findRequiredViewAsType(source, R.id.ll_add_circle, "field 'll_add_circle'", LinearLayout.class);
    target.btn_home_apply = Utils.findRequiredViewAsType(source, R.id.btn_home_apply, "field 'btn_home_apply'", Button.class);
    target.iv_toast_shut_down = Utils.findRequiredViewAsType(source, R.id.iv_toast_shut_down, "field 'iv_toast_shut_down'", ImageView.class);
    target.ll_draw_out = Utils.findRequiredViewAsType(source, R.id.ll_draw_out, "field 'll_draw_out'", LinearLayout.class);
    target.ll_notes_number = Utils.findRequiredViewAsType(source, R.id.ll_notes_number, "field 'll_notes_number'", LinearLayout.class);
    target.rl_notes = Utils.findRequiredViewAsType(source, R.id.rl_notes, "field 'rl_notes'", RelativeLayout.class);
    // The field tv_note_number is filled from the id R.id.tv_not_number, so renaming either one
    // must keep this pairing.
    target.tv_note_number = Utils.findRequiredViewAsType(source, R.id.tv_not_number, "field 'tv_note_number'", TextView.class);
    target.iv_banner_home = Utils.findRequiredViewAsType(source, R.id.iv_banner_home, "field 'iv_banner_home'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Once this binding is cleared, calling unbind again throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a retained binding no longer holds the fragment.
    this.target = null;

    target.ltv_roll_title = null;
    target.vp_home = null;
    target.tv_mobile_name = null;
    target.tv_ram = null;
    target.tv_price = null;
    target.ll_add_circle = null;
    target.btn_home_apply = null;
    target.iv_toast_shut_down = null;
    target.ll_draw_out = null;
    target.ll_notes_number = null;
    target.rl_notes = null;
    target.tv_note_number = null;
    target.iv_banner_home = null;
  }
}
