/*
 * Keeps rows in its own list plus a footer flag; the footer is the extra position equal to the
 * list size, with view type -1, built as a padded, centered TextView. Each insert removes the
 * footer first, so arriving data ends a load.
 */
package com.zly.www.easyrecyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zly.www.easyrecyclerview.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.zly.www.easyrecyclerview.adapter.CommonAdapter (no registry serves the
 * library): a RecyclerView adapter over a list of T, whose subclasses make and fill the rows.
 * While EasyDefRecyclerView loads more, a "正在加载…" footer row follows the data; it goes when
 * rows arrive, on removeFooter() or on clear().
 */
public abstract class CommonAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_FOOTER = -1;
    private final List<T> mData = new ArrayList<>();
    private boolean mFooter;

    public abstract VH createCustomViewHolder(ViewGroup parent, int viewType);

    public abstract void bindCustomViewHolder(VH holder, T data, int position);

    protected View inflateView(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public void insert(T data, int position) {
        removeFooter();
        mData.add(position, data);
        notifyItemInserted(position);
    }

    public void add(T data) {
        insert(data, mData.size());
    }

    public void clear() {
        mData.clear();
        mFooter = false;
        notifyDataSetChanged();
    }

    public boolean hasFooter() {
        return mFooter;
    }

    public void addFooter() {
        if (!mFooter) {
            mFooter = true;
            notifyItemInserted(mData.size());
        }
    }

    public void removeFooter() {
        if (mFooter) {
            mFooter = false;
            notifyItemRemoved(mData.size());
        }
    }

    @Override
    public int getItemCount() {
        return mData.size() + (mFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == mData.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return createCustomViewHolder(parent, viewType);
        }
        TextView footer = new TextView(parent.getContext());
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setText("正在加载…");
        return new BaseViewHolder(footer);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            bindCustomViewHolder((VH) holder, mData.get(position), position);
        }
    }
}
