/*
 * Pages a list of TextViews in a ViewPager that reports Integer.MAX_VALUE pages. Each page
 * position is mapped back onto the list with a modulo, so the same views repeat over and over.
 */
package com.alrevio.xhgxh.adapter.ViewPagerAdapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class AdvAdapter extends PagerAdapter {

    private List<TextView> textViews;
    private Context mContext;
    private static final String TAG = "AdvAdapter";


    public AdvAdapter(List<TextView> textViews, Context context) {
        this.mContext = context;
        this.textViews = textViews;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Wrap the position so the pages repeat endlessly; detach the view first in case it is still attached
        int p = position % textViews.size();
        // The list must not be empty, because the modulo divides by its size. For example, with 3
        // views, position 7 maps to view 1.
        Log.i(TAG, "instantiateItem: "+p);
        container.removeView(textViews.get(p));
        container.addView(textViews.get(p));

        return textViews.get(p);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the object that instantiateItem returned instead of indexing the list, so the
        // large position needs no wrapping here.
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        // Makes the pager act as endless. The number of distinct pages is textViews.size().
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
