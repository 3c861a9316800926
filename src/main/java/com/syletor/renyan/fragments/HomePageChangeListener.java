/*
 * Keeps the home tab highlight and the menu in step with the ViewPager. Only scroll-state changes
 * are handled, and the other two callbacks are empty.
 */
package com.syletor.renyan.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment fragment;
    HomePageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // When paging settles, page 0 highlights the album tab and page 1 the card tab;
                // any other page leaves the highlight alone.
                if (fragment.mViewPager.getCurrentItem() == 0) {
                    fragment.highlightAlbumTab();
                } else if (fragment.mViewPager.getCurrentItem() == 1) {
                    fragment.highlightCardTab();
                }
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                // A drag brings back a hidden menu and sets menuVisible to true, so a menu hidden
                // by list scrolling shows while switching pages.
                if (fragment.menuHolder != null && !fragment.menuHolder.isShown()) {
                    fragment.menuHolder.setVisibility(View.VISIBLE);
                    fragment.menuVisible = true;
                }
                break;
        }
    }
}
