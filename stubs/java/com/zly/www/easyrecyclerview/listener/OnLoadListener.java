package com.zly.www.easyrecyclerview.listener;

/**
 * Stand-in for com.zly.www.easyrecyclerview.listener.OnLoadListener (no registry serves the
 * library): called by EasyDefRecyclerView when the list is scrolled to its last row.
 */
public interface OnLoadListener {
    void onLoadListener();
}
