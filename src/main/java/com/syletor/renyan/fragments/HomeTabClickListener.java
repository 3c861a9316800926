/*
 * Switches home pages from the two tab buttons: album_btn selects page 0 and card_btn page 1. The
 * tab is highlighted before the ViewPager moves, and clicks on any other view id do nothing.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.syletor.renyan.R;

class HomeTabClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    HomeTabClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.album_btn:
                fragment.highlightAlbumTab();
                fragment.mViewPager.setCurrentItem(0);
                break;
            case R.id.card_btn:
                fragment.highlightCardTab();
                fragment.mViewPager.setCurrentItem(1);
                break;
        }
    }
}
