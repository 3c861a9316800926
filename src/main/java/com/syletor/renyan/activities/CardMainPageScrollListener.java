package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.views.frameviewpager.FrameViewPager;

/**
 * Hides the floating menu while a card is dragged and shows it again when the drag ends.
 */
class CardMainPageScrollListener implements FrameViewPager.OnCardMoveListener {

    final CardMainActivity activity;

    CardMainPageScrollListener(CardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeEnd(View card) {
        activity.visible = true;
        activity.mFloatingMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCardMoved(View card, float offset, float rotation) {
        if (activity.visible) {
            activity.visible = false;
            activity.mFloatingMenu.setVisibility(View.INVISIBLE);
        }
    }
}
