/*
 * Handles the first page of stored cards. On retcode 1 with cards, it fills the list, shows the
 * chooser and selects card 0; otherwise it shows the no-cards hint.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.util.ToastUtils;

import java.util.List;

import rx.functions.Action1;

class StoreCardsLoadSuccess implements Action1 {
    final MyStoreActivity activity;

    StoreCardsLoadSuccess(MyStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleCardsResult((Cards) o);
    }

    public void handleCardsResult(Cards result) {
        if (result.getRetcode() == 1) {
            List<Cards.CardsEntity> newCards = result.getCards();

            if (newCards != null && newCards.size() > 0) {
                activity.cards.addAll(newCards);

                // A page of fewer than 10 cards, for example 6, is the last; a full 10 leaves
                // load-more on.
                if (newCards.size() < 10) {
                    activity.adapter.setNoMoreData(true);
                }
                activity.adapter.loadComplete();
                activity.mChoose.setVisibility(View.VISIBLE);
                // Info for index 0 is shown and selectedPosition is set to match, so
                // StoreScrollListener's later comparison starts from card 0.
                activity.showAlbumInfo(0);
                activity.selectedPosition = 0;
            } else {
                activity.mNoCardsHint.setVisibility(View.VISIBLE);
                activity.mCardsView.setVisibility(View.GONE);
            }
        } else {
            // A rejected reply shows the server message but, unlike the empty case, leaves the
            // card list visible.
            ToastUtils.showShortToast(result.getMsg());
            activity.mNoCardsHint.setVisibility(View.VISIBLE);
        }
    }
}
