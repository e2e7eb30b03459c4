/*
 * Builds its children in the constructor: a hidden update-time TextView above a SwipeRefreshLayout
 * holding a RecyclerView with a LinearLayoutManager. The refresh listener runs from released(),
 * called after each touch event and nested-scroll stop, which acts only while the layout reports
 * refreshing: it clears that state, resets noMore and stores the current time under the relate
 * object's class name in the easy_recycler_view preferences. canLoad() gates loading, and the
 * adapter's footer, once added, blocks further loads until it is removed.
 */
package com.zly.www.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zly.www.easyrecyclerview.adapter.CommonAdapter;
import com.zly.www.easyrecyclerview.listener.OnLoadListener;
import com.zly.www.easyrecyclerview.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for com.zly.www.easyrecyclerview.EasyDefRecyclerView (no registry serves the library):
 * a vertical RecyclerView in a SwipeRefreshLayout. Pulling down calls the OnRefreshListener and
 * allows loading again; a scroll that reaches the last row shows the adapter's footer and calls the
 * OnLoadListener, once per load, until noMore(). With a relate object set, a line above the list
 * shows when that screen's list was last refreshed.
 */
public class EasyDefRecyclerView extends LinearLayout {
    private final TextView mUpdateTime;
    private final SwipeRefreshLayout mRefresh;
    private final RecyclerView mList;
    private CommonAdapter<?, ?> mAdapter;
    private OnRefreshListener mRefreshListener;
    private OnLoadListener mLoadListener;
    private String mTimeKey;
    private boolean mNoMore;

    public EasyDefRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mUpdateTime = new TextView(context);
        mUpdateTime.setGravity(Gravity.CENTER);
        mUpdateTime.setTextSize(12);
        mUpdateTime.setVisibility(GONE);
        addView(mUpdateTime, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mRefresh = new SwipeRefreshLayout(context) {
            // a pull released past the trigger point starts refreshing: run it now rather than
            // when the spinner's animation ends
            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                boolean handled = super.onTouchEvent(ev);
                released();
                return handled;
            }

            @Override
            public void onStopNestedScroll(View target) {
                super.onStopNestedScroll(target);
                released();
            }
        };
        mList = new RecyclerView(context);
        mList.setLayoutManager(new LinearLayoutManager(context));
        mRefresh.addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && canLoad() && ((LinearLayoutManager) mList.getLayoutManager())
                        .findLastVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                    // the adapter may not change inside a scroll callback: load on the next turn
                    mList.post(new Runnable() {
                        @Override
                        public void run() {
                            if (canLoad()) {
                                mAdapter.addFooter();
                                mLoadListener.onLoadListener();
                            }
                        }
                    });
                }
            }
        });
    }

    private void released() {
        if (!mRefresh.isRefreshing()) {
            return;
        }
        mRefresh.setRefreshing(false);
        mNoMore = false;
        if (mTimeKey != null) {
            prefs().edit().putLong(mTimeKey, System.currentTimeMillis()).apply();
            showUpdateTime();
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefreshListener();
        }
    }

    private boolean canLoad() {
        return !mNoMore && mLoadListener != null && mAdapter != null && !mAdapter.hasFooter();
    }

    public void setAdapter(CommonAdapter<?, ?> adapter) {
        mAdapter = adapter;
        mList.setAdapter(adapter);
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        mTimeKey = object.getClass().getName();
        showUpdateTime();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mLoadListener = listener;
    }

    public void noMore() {
        mNoMore = true;
        if (mAdapter != null) {
            mAdapter.removeFooter();
        }
    }

    private void showUpdateTime() {
        long time = prefs().getLong(mTimeKey, 0);
        if (time > 0) {
            mUpdateTime.setText("上次更新：" + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time)));
            mUpdateTime.setVisibility(VISIBLE);
        }
    }

    private android.content.SharedPreferences prefs() {
        return getContext().getSharedPreferences("easy_recycler_view", Context.MODE_PRIVATE);
    }
}
