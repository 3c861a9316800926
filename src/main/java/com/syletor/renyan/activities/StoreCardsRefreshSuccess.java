/*
 * Appends a further page of cards to the store list and forwards it to an open detail screen. It
 * disables paging when the page is short, empty or rejected.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.util.ToastUtils;

import java.util.List;

import rx.functions.Action1;

class StoreCardsRefreshSuccess implements Action1 {
    final MyStoreActivity activity;

    StoreCardsRefreshSuccess(MyStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleRefreshResult((Cards) o);
    }

    public void handleRefreshResult(Cards result) {
        // Cleared up front, so every branch leaves the adapter out of loading.
        activity.adapter.setLoading(false);
        if (result.getRetcode() == 1) {
            List<Cards.CardsEntity> newCards = result.getCards();

            if (newCards != null && newCards.size() > 0) {
                activity.cards.addAll(newCards);

                // keep an open detail screen in sync with the new page
                if (activity.isNavigating) {
                    StoreCardsDetailActivity.addCards(newCards);
                }

                // With 10 as the page size, 9 cards close paging while 10 keep it open.
                if (newCards.size() < 10) {
                    activity.adapter.setNoMoreData(true);
                }
            } else {
                activity.adapter.setNoMoreData(true);
            }
        } else {
            // A rejected reply also stops paging, so load-more is not retried automatically.
            activity.adapter.setNoMoreData(true);
            ToastUtils.showShortToast(result.getMsg());
        }
        // Ends the load state on all three paths.
        activity.adapter.loadComplete();
    }
}
