/*
 * Assigns OrdersFragment's three bound views from its layout and fails with an
 * IllegalStateException when an id is missing or a view has another class. unbind nulls the fields
 * again. It may run only once: it clears its target first and throws on any later call.
 */
package com.alrevio.xhgxh.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevio.xhgxh.R;
import com.zly.www.easyrecyclerview.EasyDefRecyclerView;

public class OrdersFragment_ViewBinding implements Unbinder {
  private OrdersFragment target;

  @UiThread
  public OrdersFragment_ViewBinding(OrdersFragment target, View source) {
    this.target = target;

    target.rv_orders = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'rv_orders'", RecyclerView.class);
    target.ll_orders_no = Utils.findRequiredViewAsType(source, R.id.ll_orders_no, "field 'll_orders_no'", LinearLayout.class);
    // erv_orders must be an EasyDefRecyclerView in the layout, or the class check in
    // findRequiredViewAsType fails.
    target.erv_orders = Utils.findRequiredViewAsType(source, R.id.erv_orders, "field 'erv_orders'", EasyDefRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_orders = null;
    target.ll_orders_no = null;
    target.erv_orders = null;
  }
}
