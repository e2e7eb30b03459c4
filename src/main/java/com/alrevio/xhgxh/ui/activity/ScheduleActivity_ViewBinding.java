/*
 * Finds ScheduleActivity's five views by id (two image views, a text view, a recycler view and a
 * linear layout) and sets them to null on unbind. Lookups start at the window's decor view unless
 * a root is passed in, and a missing or wrongly typed view makes the constructor fail. Once unbind
 * has nulled target, calling it again throws IllegalStateException.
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

public class ScheduleActivity_ViewBinding implements Unbinder {
    /**
     * Holds a value from construction until unbind; its null state is the guard against unbinding
     * twice.
     */
    private ScheduleActivity target;

    @UiThread
    public ScheduleActivity_ViewBinding(ScheduleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScheduleActivity_ViewBinding(ScheduleActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
        target.rv_schedule = Utils.findRequiredViewAsType(source, R.id.rv_schedule, "field 'rv_schedule'", RecyclerView.class);
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        target.iv_call_number = Utils.findRequiredViewAsType(source, R.id.iv_call_number, "field 'iv_call_number'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScheduleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_toolbar_title = null;
        target.rv_schedule = null;
        target.ll_back = null;
        target.iv_call_number = null;
    }
}
