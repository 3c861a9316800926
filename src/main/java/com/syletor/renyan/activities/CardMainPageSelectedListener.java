package com.syletor.renyan.activities;

import com.syletor.renyan.views.frameviewpager.FrameViewPager;

/**
 * A card swiped right is spread, one swiped left is discarded.
 */
class CardMainPageSelectedListener implements FrameViewPager.OnSwipeDirectionListener {

    final CardMainActivity activity;

    CardMainPageSelectedListener(CardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipe(int direction, int currentIndex) {
        activity.recordCardAction(CardMainActivity.cards.get(currentIndex), direction > 0);
    }
}
