/*
 * An Rx Action1 that receives the server's Cards result for one card and copies the first entity's
 * subscribe state, view count and comment count onto fragment.card. The page is redrawn afterwards
 * only when its views exist.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.util.List;

import rx.functions.Action1;

/**
 * Takes the card's current state from the server (follow state, views, comments) into the page.
 */
class CardStateLoadedAction implements Action1<Cards> {

    final CardItemFragment fragment;

    CardStateLoadedAction(CardItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Cards cards) {
        // Any retcode other than 1, or a fragment without a card, is ignored silently, with no
        // error and no change.
        if (cards.getRetcode() == 1 && fragment.card != null) {
            List<Cards.CardsEntity> items = cards.getCards();
            // A null or empty list changes nothing, and extra entries beyond index 0 are ignored.
            if (items != null && items.size() > 0) {
                Cards.CardsEntity item = items.get(0);
                fragment.card.setIsSubscribe(item.getIsSubscribe());
                fragment.card.setView(item.getView());
                fragment.card.setComment(item.getComment());
                // The card's fields are updated even when mViewedCount is null; only the two
                // refresh calls are skipped.
                if (fragment.mViewedCount != null) {
                    fragment.refreshStats();
                    fragment.refreshData();
                }
            }
        }
    }
}
