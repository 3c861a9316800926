/*
 * Handles a TidCards response. isRefreshing is cleared first. On retcode 1, only the first
 * TidCardsEntity's cards are used: they pass through removeSubscribedCards, are appended and
 * recorded with recordSubscribedIds, are shown by notifying the pager adapter and are forwarded to
 * cardListener with currentDay.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.TidCards;
import com.syletor.renyan.util.ToastUtils;

import java.util.List;
import rx.functions.Action1;

class DynamaticTidCardsHandler implements Action1 {
    final DynamaticCardDetailActivity activity;

    DynamaticTidCardsHandler(DynamaticCardDetailActivity a) {
        activity = a;
    }

    @Override
    public void call(Object o) {
        handleCards((TidCards) o);
    }

    public void handleCards(TidCards tidCards) {
        activity.isRefreshing = false;
        if (tidCards.getRetcode() == 1) {
            List<TidCards.TidCardsEntity> cardsEntities = tidCards.getTidCardses();
            // A null or empty entity list does nothing beyond clearing the flag: no cards, no rest
            // hint and no toast.
            if (cardsEntities != null && cardsEntities.size() > 0) {
                List<Cards.CardsEntity> cards = cardsEntities.get(0).getCards();
                activity.removeSubscribedCards(cards);
                // The emptiness check runs after removeSubscribedCards, so it sees the list as
                // that call left it.
                if (cards != null && cards.size() > 0) {
                    activity.cards.addAll(cards);
                    activity.recordSubscribedIds(cards);
                    activity.pagerAdapter.notifyDataSetChanged();

                    if (DynamaticCardDetailActivity.cardListener != null) {
                        DynamaticCardDetailActivity.cardListener.updateCards(cards, activity.currentDay);
                    }
                } else {
                    activity.mRestHint.setVisibility(View.VISIBLE);
                }
            }
        } else {
            ToastUtils.showShortToast(tidCards.getMsg());
        }
    }
}
