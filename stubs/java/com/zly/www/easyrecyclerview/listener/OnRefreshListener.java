package com.zly.www.easyrecyclerview.listener;

/**
 * Stand-in for com.zly.www.easyrecyclerview.listener.OnRefreshListener (no registry serves the
 * library): called by EasyDefRecyclerView when the list is pulled down.
 */
public interface OnRefreshListener {
    void onRefreshListener();
}
