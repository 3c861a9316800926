package com.syletor.renyan.activities;

import com.syletor.renyan.views.frameviewpager.FrameViewPager;

/**
 * Keeps the album pager's current index on the card shown; past the last card no page is left to act on.
 */
class CardPageListener implements FrameViewPager.OnPageChangeListener {

    final AlbumSpreadCardDetailActivity activity;

    CardPageListener(AlbumSpreadCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int newItem) {
        activity.currentIndex = newItem;
        if (AlbumSpreadCardDetailActivity.callback != null) {
            AlbumSpreadCardDetailActivity.callback.onCardChanged(activity.cards.get(newItem));
        }
    }

    @Override
    public void onDataEnd() {
        activity.isClosed = true;
    }
}
