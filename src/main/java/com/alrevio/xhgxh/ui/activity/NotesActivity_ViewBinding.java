/*
 * Fills the six view fields of NotesActivity from its layout and clears them on unbind. The
 * one-argument constructor roots the lookups at the window's decor view, while the two-argument
 * one takes any root, and every id must exist under it with the stated type. unbind may run once;
 * a second call throws because target is already null.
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
import com.zly.www.easyrecyclerview.EasyDefRecyclerView;

public class NotesActivity_ViewBinding implements Unbinder {
    private NotesActivity target;

    @UiThread
    public NotesActivity_ViewBinding(NotesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotesActivity_ViewBinding(NotesActivity target, View source) {
        this.target = target;

        // Both rv_notes and erv_notes are required, so the layout must hold a plain RecyclerView
        // with id rv_notes next to the EasyDefRecyclerView.
        target.rv_notes = Utils.findRequiredViewAsType(source, R.id.rv_notes, "field 'rv_notes'", RecyclerView.class);
        target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        target.ll_notes_no = Utils.findRequiredViewAsType(source, R.id.ll_notes_no, "field 'll_notes_no'", LinearLayout.class);
        target.erv_notes = Utils.findRequiredViewAsType(source, R.id.erv_notes, "field 'erv_notes'", EasyDefRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, NotesActivity code that touches these fields sees null.
        target.rv_notes = null;
        target.tv_toolbar_title = null;
        target.iv_back = null;
        target.ll_back = null;
        target.ll_notes_no = null;
        target.erv_notes = null;
    }
}
