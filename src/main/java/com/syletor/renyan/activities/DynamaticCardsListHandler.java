/*
 * Appends a loaded card list to DynamaticCardDetailActivity. It clears isRefreshing, adds the
 * cards, refreshes the pager adapter and forwards the batch with currentDay to the static
 * cardListener when one is registered.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.util.List;
import rx.functions.Action1;

class DynamaticCardsListHandler implements Action1 {
    final DynamaticCardDetailActivity activity;

    DynamaticCardsListHandler(DynamaticCardDetailActivity a) {
        activity = a;
    }

    @Override
    public void call(Object o) {
        handleCards((List<Cards.CardsEntity>) o);
    }

    public void handleCards(List<Cards.CardsEntity> cards) {
        activity.isRefreshing = false;
        if (cards != null && cards.size() > 0) {
            activity.cards.addAll(cards);
            activity.pagerAdapter.notifyDataSetChanged();

            if (DynamaticCardDetailActivity.cardListener != null) {
                DynamaticCardDetailActivity.cardListener.updateCards(cards, activity.currentDay);
            }
        } else {
            // A null or empty list lands here and shows the rest hint without touching the pager.
            activity.mRestHint.setVisibility(View.VISIBLE);
        }
    }
}
