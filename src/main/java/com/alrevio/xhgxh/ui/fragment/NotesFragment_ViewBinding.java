/*
 * Fills NotesFragment's five bound fields from its layout and clears them again. The constructor
 * looks up each view by id in source and fails with an IllegalStateException when one is missing
 * or has another class. unbind nulls the fields and throws if it runs a second time, since it
 * clears its own target first.
 */
package com.alrevio.xhgxh.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevio.xhgxh.R;

public class NotesFragment_ViewBinding implements Unbinder {
  private NotesFragment target;

  @UiThread
  public NotesFragment_ViewBinding(NotesFragment target, View source) {
    this.target = target;

    target.ll_show_note_number = Utils.findRequiredViewAsType(source, R.id.ll_show_note_number, "field 'll_show_note_number'", LinearLayout.class);
    target.tv_note_number = Utils.findRequiredViewAsType(source, R.id.tv_note_number, "field 'tv_note_number'", TextView.class);
    target.tv_note_data = Utils.findRequiredViewAsType(source, R.id.tv_note_data, "field 'tv_note_data'", TextView.class);
    target.tv_note_content = Utils.findRequiredViewAsType(source, R.id.tv_note_content, "field 'tv_note_content'", TextView.class);
    target.ll_note = Utils.findRequiredViewAsType(source, R.id.ll_note, "field 'll_note'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotesFragment target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_show_note_number = null;
    target.tv_note_number = null;
    target.tv_note_data = null;
    target.tv_note_content = null;
    target.ll_note = null;
  }
}
