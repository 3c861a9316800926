package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.views.frameviewpager.FrameViewPager;

/**
 * A card swiped right is spread, one swiped left is discarded; the guide follows the step.
 */
class CardSelectListener implements FrameViewPager.OnSwipeDirectionListener {

    final AlbumSpreadCardDetailActivity activity;

    CardSelectListener(AlbumSpreadCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipe(int direction, int currentIndex) {
        Cards.CardsEntity card = activity.cards.get(currentIndex);
        activity.updateGuideFlags(direction > 0 ? 1 : 0);
        activity.showGuideIfNeeded();
        activity.reportCardAction(card, direction > 0);
    }
}
