/*
 * Looks up the five views AddressActivity uses and stores them in its fields, then sets those
 * fields back to null on unbind. The one-argument constructor searches the window's decor view, so
 * the activity's content layout must already be set before it runs.
 */
package com.alrevio.xhgxh.ui.activity.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrevio.xhgxh.R;
import com.zly.www.easyrecyclerview.EasyDefRecyclerView;

public class AddressActivity_ViewBinding implements Unbinder {
	private AddressActivity target;

	@UiThread
	public AddressActivity_ViewBinding(AddressActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AddressActivity_ViewBinding(AddressActivity target, View source) {
		this.target = target;

		// Each lookup throws an exception naming the field if the id is missing from the layout or
		// the view found has another type.
		target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
		target.tv_toolbar_title = Utils
				.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
		target.edrv_address = Utils
				.findRequiredViewAsType(source, R.id.edrv_address, "field 'edrv_address'", EasyDefRecyclerView.class);
		target.btn_add_address = Utils
				.findRequiredViewAsType(source, R.id.btn_add_address, "field 'btn_add_address'", Button.class);
		target.btn_more_address = Utils
				.findRequiredViewAsType(source, R.id.btn_more_address, "field 'btn_more_address'", Button.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AddressActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling target before clearing the fields makes a second unbind call fail at the check
		// above.
		this.target = null;

		target.ll_back = null;
		target.tv_toolbar_title = null;
		target.edrv_address = null;
		target.btn_add_address = null;
		target.btn_more_address = null;
	}
}
