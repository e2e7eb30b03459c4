/*
 * Binds TestActivity's single EasyDefRecyclerView field, bv_test, by id and sets it to null on
 * unbind. Lookups start at the decor view unless a root view is given, and a second unbind throws.
 */
package com.alrevio.xhgxh.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevio.xhgxh.R;
import com.zly.www.easyrecyclerview.EasyDefRecyclerView;

public class TestActivity_ViewBinding implements Unbinder {
    private TestActivity target;

    @UiThread
    public TestActivity_ViewBinding(TestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestActivity_ViewBinding(TestActivity target, View source) {
        this.target = target;

        // Fails during construction if the id is absent or is not an EasyDefRecyclerView.
        target.bv_test = Utils.findRequiredViewAsType(source, R.id.bv_test, "field 'bv_test'", EasyDefRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bv_test = null;
    }
}
