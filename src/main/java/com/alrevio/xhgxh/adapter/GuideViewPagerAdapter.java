/*
 * Serves a fixed list of prebuilt views as pager pages. A page's view is added to the container
 * when the pager instantiates it and removed when the page is destroyed.
 */
package com.alrevio.xhgxh.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GuideViewPagerAdapter extends PagerAdapter {

    private List<View> viewArrayList;
    private Context context;


    public GuideViewPagerAdapter(List<View> viewArrayList, Context context) {
        this.viewArrayList = viewArrayList;
        this.context = context;
    }


    @Override
    public int getCount() {
        // A null list gives an empty pager.
        return viewArrayList == null ? 0 : viewArrayList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView(viewArrayList.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough
        // to match a view to its page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewArrayList.get(position));
        return viewArrayList.get(position);
    }
}
