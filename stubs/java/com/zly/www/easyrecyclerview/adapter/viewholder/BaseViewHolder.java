package com.zly.www.easyrecyclerview.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for com.zly.www.easyrecyclerview.adapter.viewholder.BaseViewHolder (no registry serves
 * the library): the row holder that CommonAdapter's subclasses extend.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
