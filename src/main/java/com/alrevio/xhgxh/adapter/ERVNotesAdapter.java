/*
 * Shows NotesData.DataBean entries as note rows through the easyrecyclerview CommonAdapter, which
 * creates holders with createCustomViewHolder and fills them with bindCustomViewHolder.
 */
package com.alrevio.xhgxh.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrevio.xhgxh.R;
import com.alrevio.xhgxh.bean.NotesData;
import com.zly.www.easyrecyclerview.adapter.CommonAdapter;
import com.zly.www.easyrecyclerview.adapter.viewholder.BaseViewHolder;

public class ERVNotesAdapter extends CommonAdapter<NotesData.DataBean, ERVNotesAdapter.ERVH_Notes> {


    @Override
    public ERVH_Notes createCustomViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with a null parent, so the layout params declared on its root
        // element are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note, null, false);
        return new ERVH_Notes(view);

    }

    @Override
    public void bindCustomViewHolder(ERVH_Notes holder, NotesData.DataBean data, int position) {

        // Each bind overwrites both text views, so a recycled holder keeps no text from the note
        // it showed before.
        holder.date.setText(data.getShowTime());
        holder.content.setText(data.getPushDetails());


    }

    class ERVH_Notes extends BaseViewHolder {
        private TextView date;
        private TextView content;


        public ERVH_Notes(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.tv_note_time);
            content = itemView.findViewById(R.id.tv_notelist_content);

        }
    }

}
