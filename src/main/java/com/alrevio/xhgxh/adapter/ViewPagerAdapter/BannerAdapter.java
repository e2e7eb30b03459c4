/*
 * Pages a list of ImageViews in a ViewPager that reports Integer.MAX_VALUE pages. Each page
 * position is mapped back onto the list with a modulo, so the same images repeat over and over.
 */
package com.alrevio.xhgxh.adapter.ViewPagerAdapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class BannerAdapter extends PagerAdapter {


    private List<ImageView> imageViews;
    private Context mContext;
    private static final String TAG = "BannerAdapter";

    public BannerAdapter(List<ImageView> imageViews, Context context) {

        this.mContext = context;
        this.imageViews = imageViews;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Wrap the position so the pages repeat endlessly; detach the view first in case it is still attached
        int p = position % imageViews.size();
        // The list must not be empty, because the modulo divides by its size. For example, with 4
        // images, position 9 maps to image 1.
        container.removeView(imageViews.get(p));
        Log.i(TAG, "instantiateItem: " + p);
        container.addView(imageViews.get(p));


        return imageViews.get(p);


    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the object that instantiateItem returned, so the large position is never used to
        // index the list.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Makes the banner act as endless. The number of distinct images is imageViews.size().
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
