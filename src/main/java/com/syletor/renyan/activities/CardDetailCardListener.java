/*
 * Card item listener for the detail screen whose onCardChanged has an empty body, so card changes
 * reported to it have no effect here.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.fragments.BaseCardItemFragment;
import com.syletor.renyan.rylogic.repositories.entities.Cards;

class CardDetailCardListener implements BaseCardItemFragment.CardItemListener {

    final CardDetailActivity activity;

    CardDetailCardListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardChanged(Cards.CardsEntity card) {
    }
}
