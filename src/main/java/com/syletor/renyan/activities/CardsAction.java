/*
 * Rx success callback for one page of cards. It switches between the list and the empty hint by
 * whether any cards came back, then replaces or appends to the activity's card list, and finally
 * tells the adapter whether more pages remain before ending the load. The refresh flag fixed at
 * construction chooses between replacing and appending.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.util.ToastUtils;

import java.util.List;
import rx.functions.Action1;

 class CardsAction implements Action1 {
    final AlbumCardsActivity activity;
    final boolean refresh;

    CardsAction(AlbumCardsActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void call(Object response) {
        onCards((Cards) response);
    }

    public void onCards(Cards result) {
        activity.cardAdapter.setLoading(false);
        // The list and the empty hint are always set as opposites; a null result or an empty card
        // list shows the hint.
        activity.mCardsView.setVisibility(result != null  && result.getCards() != null && result.getCards().size() > 0 ? View.VISIBLE : View.GONE);
        activity.mNoCardHint.setVisibility(result == null || result.getCards() == null || result.getCards().size() <= 0 ? View.VISIBLE : View.GONE);

        if (result != null && result.getRetcode() == 1) {
            // 把新数据加到list里去
            List<Cards.CardsEntity> newCards = result.getCards();
            if (newCards != null && newCards.size() > 0) {
                if (refresh) {
                    // 刷新页面
                    activity.cards.clear();
                }
                activity.cards.addAll(newCards);
                if (activity.browseMode) {
                    activity.markFirstCardNew();
                }
            }
        } else {
            // 页面出错
            activity.cardAdapter.setNoMoreData(true);
            if (result != null) {
                ToastUtils.showShortToast(result.getMsg());
            }
        }

        // This overrides the earlier setNoMoreData call. With pageSize 10, a page of 7 cards means
        // no more data, while a page of exactly 10 keeps paging enabled.
        activity.cardAdapter.setNoMoreData(result == null || result.getCards() == null || result.getCards().size() < activity.pageSize);
        activity.cardAdapter.loadComplete();
    }
}
