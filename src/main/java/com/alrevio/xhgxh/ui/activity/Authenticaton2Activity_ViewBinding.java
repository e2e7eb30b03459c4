/*
 * Finds the 17 views of an Authenticaton2Activity layout by id and writes each into the matching
 * activity field, then sets them all back to null on unbind. The one-argument constructor uses the
 * window's decor view as the search root and hands off to the two-argument one, which does every
 * lookup at once. A binding may be unbound only once; afterwards every one of these activity
 * fields is null.
 */
package com.alrevio.xhgxh.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevio.xhgxh.R;

public class Authenticaton2Activity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it holds a value from construction until unbind, and its
     * null state is what detects a second unbind.
     */
    private Authenticaton2Activity target;

    @UiThread
    public Authenticaton2Activity_ViewBinding(Authenticaton2Activity target) {
        // The decor view is the root of the whole window, so ids anywhere in the content view can
        // be found; the content view must already be set or every lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Authenticaton2Activity_ViewBinding(Authenticaton2Activity target, View source) {
        this.target = target;

        // Each call looks up the id under source and casts it to the given class; the text names
        // the field in the error raised when the id is absent or the view has another type, so a
        // layout missing any of these ids fails here rather than later through a null field.
        target.ll_cell_auth_go = Utils.findRequiredViewAsType(source, R.id.ll_cell_auth_go, "field 'll_cell_auth_go'", LinearLayout.class);
        target.btn_cell_auth_click = Utils.findRequiredViewAsType(source, R.id.btn_cell_auth_click, "field 'btn_cell_auth_click'", Button.class);
        target.iv_cell_auth_goTo = Utils.findRequiredViewAsType(source, R.id.iv_cell_auth_goTo, "field 'iv_cell_auth_goTo'", ImageView.class);
        target.ll_realname_auth_goTo = Utils.findRequiredViewAsType(source, R.id.ll_realname_auth_goTo, "field 'll_realname_auth_goTo'", LinearLayout.class);
        target.btn_realname_auth_click = Utils.findRequiredViewAsType(source, R.id.btn_realname_auth_click, "field 'btn_realname_auth_click'", Button.class);
        target.iv_realname_auth_goTo = Utils.findRequiredViewAsType(source, R.id.iv_realname_auth_goTo, "field 'iv_realname_auth_goTo'", ImageView.class);
        target.ll_Optor_auth_goTo = Utils.findRequiredViewAsType(source, R.id.ll_Optor_auth_goTo, "field 'll_Optor_auth_goTo'", LinearLayout.class);
        target.btn_Optor_auth_click = Utils.findRequiredViewAsType(source, R.id.btn_Optor_auth_click, "field 'btn_Optor_auth_click'", Button.class);
        target.iv_Optor_auth_goTo = Utils.findRequiredViewAsType(source, R.id.iv_Optor_auth_goTo, "field 'iv_Optor_auth_goTo'", ImageView.class);
        // On every line the field name and the layout id are the same string, so renaming one
        // means renaming the other.
        target.ll_bank_auth_click = Utils.findRequiredViewAsType(source, R.id.ll_bank_auth_click, "field 'll_bank_auth_click'", LinearLayout.class);
        target.btn_bank_auth_click = Utils.findRequiredViewAsType(source, R.id.btn_bank_auth_click, "field 'btn_bank_auth_click'", Button.class);
        target.iv_bank_auth_goTo = Utils.findRequiredViewAsType(source, R.id.iv_bank_auth_goTo, "field 'iv_bank_auth_goTo'", ImageView.class);
        target.ll_add_auth_click = Utils.findRequiredViewAsType(source, R.id.ll_add_auth_click, "field 'll_add_auth_click'", LinearLayout.class);
        target.btn_add_auth_click = Utils.findRequiredViewAsType(source, R.id.btn_add_auth_click, "field 'btn_add_auth_click'", Button.class);
        target.iv_add_auth_goTo = Utils.findRequiredViewAsType(source, R.id.iv_add_auth_goTo, "field 'iv_add_auth_goTo'", ImageView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.btn_auth_apply = Utils.findRequiredViewAsType(source, R.id.btn_auth_apply, "field 'btn_auth_apply'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first so the fields can still be cleared after the member is nulled.
        Authenticaton2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so any later unbind throws at the check above.
        this.target = null;

        // Dropping these references means the activity no longer holds the view tree; code that
        // reads the fields after unbind gets null.
        target.ll_cell_auth_go = null;
        target.btn_cell_auth_click = null;
        target.iv_cell_auth_goTo = null;
        target.ll_realname_auth_goTo = null;
        target.btn_realname_auth_click = null;
        target.iv_realname_auth_goTo = null;
        target.ll_Optor_auth_goTo = null;
        target.btn_Optor_auth_click = null;
        target.iv_Optor_auth_goTo = null;
        target.ll_bank_auth_click = null;
        target.btn_bank_auth_click = null;
        target.iv_bank_auth_goTo = null;
        target.ll_add_auth_click = null;
        target.btn_add_auth_click = null;
        target.iv_add_auth_goTo = null;
        target.iv_back = null;
        target.btn_auth_apply = null;
    }
}
