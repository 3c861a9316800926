/*
 * Listens for card changes from card item fragments for DynamaticCardDetailActivity; onCardChanged
 * takes no action, so the activity is not told of the change.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.fragments.BaseCardItemFragment;
import com.syletor.renyan.rylogic.repositories.entities.Cards;

class DynamaticCardItemListener implements BaseCardItemFragment.CardItemListener {
    final DynamaticCardDetailActivity activity;

    DynamaticCardItemListener(DynamaticCardDetailActivity a) {
        activity = a;
    }

    @Override
    public void onCardChanged(Cards.CardsEntity card) {

    }
}
