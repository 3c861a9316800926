/*
 * Pages the goods detail image carousel straight from the activity's imageViews list, so each page
 * is the ImageView itself and the list must be filled before the pager asks for pages.
 */
package com.syletor.renyan.activities;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class GoodDetailPagerAdapter extends PagerAdapter {
    final GoodDetailActivity activity;

    GoodDetailPagerAdapter(GoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check works because instantiateItem returns the view itself as the page key.
        return view == object;
    }

    /**
     * 填充viewpager和主键
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(activity.imageViews.get(position));
        return activity.imageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(activity.imageViews.get(position));
    }
}
