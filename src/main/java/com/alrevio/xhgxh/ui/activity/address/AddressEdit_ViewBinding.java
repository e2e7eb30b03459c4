/*
 * Binds the eight views of AddressEdit to its fields from a root view and sets them back to null
 * on unbind. The one-argument constructor searches the window's decor view, so the content layout
 * must already be set. Each lookup throws an exception naming the field when the id is missing or
 * the view found has the wrong type.
 */
package com.alrevio.xhgxh.ui.activity.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevio.xhgxh.R;

public class AddressEdit_ViewBinding implements Unbinder {
	private AddressEdit target;

	@UiThread
	public AddressEdit_ViewBinding(AddressEdit target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AddressEdit_ViewBinding(AddressEdit target, View source) {
		this.target = target;

		target.tv_toolbar_title = Utils
				.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
		target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
		target.btn_save_address = Utils
				.findRequiredViewAsType(source, R.id.btn_save_address, "field 'btn_save_address'", Button.class);
		target.tv_address_edit_username = Utils
				.findRequiredViewAsType(source, R.id.tv_address_edit_username, "field 'tv_address_edit_username'",
						EditText.class);
		// The field tv_address_edid_mobile is filled from the id tv_address_edit_mobile; the two
		// are spelled differently, and the error message names the field.
		target.tv_address_edid_mobile = Utils
				.findRequiredViewAsType(source, R.id.tv_address_edit_mobile, "field 'tv_address_edid_mobile'",
						EditText.class);
		target.tv_address_edit_place = Utils
				.findRequiredViewAsType(source, R.id.tv_address_edit_place, "field 'tv_address_edit_place'",
						TextView.class);
		target.tv_address_edit_place_detial = Utils
				.findRequiredViewAsType(source, R.id.tv_address_edit_place_detial, "field 'tv_address_edit_place_detial'",
						EditText.class);
		target.ll_my_place = Utils.findRequiredViewAsType(source, R.id.ll_my_place, "field 'll_my_place'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AddressEdit target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling target first makes a second unbind call throw at the check above rather than
		// clear the fields again.
		this.target = null;

		target.tv_toolbar_title = null;
		target.ll_back = null;
		target.btn_save_address = null;
		target.tv_address_edit_username = null;
		target.tv_address_edid_mobile = null;
		target.tv_address_edit_place = null;
		target.tv_address_edit_place_detial = null;
		target.ll_my_place = null;
	}
}
