/*
 * Watches the card pager in StoreCardsDetailActivity. Each page selection is reported to the
 * static callbacks, when present, with the new position. The floating menu is hidden while the
 * pager is dragging or settling and shown again once it is idle.
 */
package com.syletor.renyan.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

class StoreCardsPageListener implements ViewPager.OnPageChangeListener {
    final StoreCardsDetailActivity activity;
    StoreCardsPageListener(StoreCardsDetailActivity activity){this.activity = activity;}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if(StoreCardsDetailActivity.callbacks!=null){
            StoreCardsDetailActivity.callbacks.onPageHidden(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Any state other than SCROLL_STATE_IDLE hides the menu.
        if(state== ViewPager.SCROLL_STATE_IDLE) {
            if (activity.floatingMenu != null) activity.floatingMenu.setVisibility(View.VISIBLE);
        }else{
            if (activity.floatingMenu != null) activity.floatingMenu.setVisibility(View.GONE);
        }
    }
}
