package com.syletor.renyan.activities;

import com.syletor.renyan.fragments.BaseCardItemFragment;
import com.syletor.renyan.rylogic.repositories.entities.Cards;

/**
 * Passes a page's card change on to the screen that opened the album pager.
 */
class CardItemCallback implements BaseCardItemFragment.CardItemListener {

    final AlbumSpreadCardDetailActivity activity;

    CardItemCallback(AlbumSpreadCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardChanged(Cards.CardsEntity card) {
        if (AlbumSpreadCardDetailActivity.callback != null) {
            AlbumSpreadCardDetailActivity.callback.onCardChanged(card);
        }
    }
}
