package com.syletor.renyan.activities;

import android.view.View;
import com.syletor.renyan.views.frameviewpager.FrameViewPager;

/**
 * Hides the floating menu while a card is dragged and shows it again when the drag ends.
 */
class CardScrollListener implements FrameViewPager.OnCardMoveListener {

    final AlbumSpreadCardDetailActivity activity;

    CardScrollListener(AlbumSpreadCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeEnd(View card) {
        activity.mFloatingMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCardMoved(View card, float offset, float rotation) {
        activity.mFloatingMenu.setVisibility(View.INVISIBLE);
    }
}
