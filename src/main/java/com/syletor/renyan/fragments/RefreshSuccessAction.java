/*
 * Takes the first card of a reload response, puts it in place of every shown card with the same
 * cid, redraws the pages and then notifies the change listener.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import rx.functions.Action1;

/**
 * A card of CommonCardsDetailFragment reloaded from the server: it replaces the shown one.
 */
class RefreshSuccessAction implements Action1<Cards> {

    final CommonCardsDetailFragment fragment;

    RefreshSuccessAction(CommonCardsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Cards response) {
        // A null or empty card list leaves the pages and the listener untouched.
        if (response.getCards() == null || response.getCards().isEmpty()) {
            return;
        }
        Cards.CardsEntity fresh = response.getCards().get(0);
        for (int i = 0; i < fragment.cards.size(); i++) {
            // Every match is replaced, not only the first, so all copies of the card get the new
            // data.
            if (fragment.cards.get(i).getCid() == fresh.getCid()) {
                fragment.cards.set(i, fresh);
            }
        }
        // Pages are redrawn once, after the loop, even when no card matched.
        fragment.refreshPages();
        if (fragment.onCardChangedListener != null) {
            fragment.onCardChangedListener.run();
        }
    }
}
