/*
 * Sets XXAuthenticationActivity's wv_xx from the WebView with id wv_xx and clears it on unbind.
 * The lookup root is the window's decor view unless another view is passed, and the constructor
 * fails if the id is missing or is not a WebView. unbind throws if it is called twice.
 */
package com.alrevio.xhgxh.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevio.xhgxh.R;

public class XXAuthenticationActivity_ViewBinding implements Unbinder {
    private XXAuthenticationActivity target;

    @UiThread
    public XXAuthenticationActivity_ViewBinding(XXAuthenticationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XXAuthenticationActivity_ViewBinding(XXAuthenticationActivity target, View source) {
        this.target = target;

        target.wv_xx = Utils.findRequiredViewAsType(source, R.id.wv_xx, "field 'wv_xx'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XXAuthenticationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wv_xx = null;
    }
}
