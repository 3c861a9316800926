/*
 * Forwards ViewPager page selections to DailyCardDetailActivity.onPageSelected; the scroll offset
 * and scroll state callbacks are empty, so only page changes reach the activity.
 */
package com.syletor.renyan.activities;

import android.support.v4.view.ViewPager;

class DailyCardPageChangeListener implements ViewPager.OnPageChangeListener {
    final DailyCardDetailActivity activity;

    DailyCardPageChangeListener(DailyCardDetailActivity a) {
        activity = a;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
