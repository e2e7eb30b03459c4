/*
 * Shows each String as the text of one row, with holders created and filled through the
 * easyrecyclerview CommonAdapter callbacks.
 */
package com.alrevio.xhgxh.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrevio.xhgxh.R;
import com.zly.www.easyrecyclerview.adapter.CommonAdapter;
import com.zly.www.easyrecyclerview.adapter.viewholder.BaseViewHolder;

public class MyAdapter extends CommonAdapter<String, MyAdapter.VH_Test> {
    @Override
    public VH_Test createCustomViewHolder(ViewGroup parent, int viewType) {
        View view = inflateView(R.layout.item_test_recycler, parent);
        return new VH_Test(view);
    }

    @Override
    public void bindCustomViewHolder(VH_Test holder, String s, int position) {
        // The string is shown unchanged, and each bind replaces the text left by any earlier row
        // that used this holder.
        holder.textView.setText(s);


    }

    /**
     * Looks up the text view once for each inflated row.
     */
    public class VH_Test extends BaseViewHolder {
        private TextView textView;

        public VH_Test(View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.tv_test);
        }
    }
}
