package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.views.frameviewpager.FrameViewPager;

/**
 * Keeps CardMainActivity.position on the card shown; past the last card the rest hint shows.
 */
class CardMainPageChangeListener implements FrameViewPager.OnPageChangeListener {

    final CardMainActivity activity;

    CardMainPageChangeListener(CardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int newItem) {
        activity.position = newItem;
        activity.collected = false;
        activity.mCollect.setSelected(false);
    }

    @Override
    public void onDataEnd() {
        activity.mRestHint.setVisibility(View.VISIBLE);
    }
}
