/*
 * Applies a page of cards to HomeCardFragment. For page 0, the cards are prepended and saved, but
 * only when the list is empty or hasNewCards reports something new. Later pages are appended.
 * Setting needsRefresh re-arms CardScrollListener for the next page.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.util.ToastUtils;

import java.util.List;
import rx.functions.Action1;

class CardsLoadedCallback implements Action1 {
    final HomeCardFragment fragment;
    final int page;

    CardsLoadedCallback(HomeCardFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void call(Object event) {
        this.onCardsLoaded((Cards) event);
    }

    public void onCardsLoaded(Cards result) {
        if (result.getRetcode() == 1) {
            List<Cards.CardsEntity> newCards = result.getCards();
            if (newCards != null && newCards.size() > 0) {
                if (page == 0) {
                    // If the list is non-empty and nothing is new, the page is dropped and
                    // needsRefresh keeps its value. An empty page also leaves it unchanged.
                    if (fragment.cards.size() == 0 || fragment.hasNewCards(newCards)) {
                        fragment.cards.addAll(0, newCards);
                        fragment.adapter.notifyDataSetChanged();
                        fragment.needsRefresh = true;
                        fragment.saveCards(newCards);
                    }

                } else {
                    fragment.cards.addAll(newCards);
                    fragment.adapter.notifyDataSetChanged();
                    fragment.needsRefresh = true;

                }
            }

        } else {
            // A failed page 0 falls back to cached cards; a failed later page shows the server's
            // message.
            if (page == 0) {
                fragment.loadCachedCards();
            } else {
                ToastUtils.showShortToast(result.getMsg());
            }
        }

    }
}
