/*
 * Rx success callback for the topic cards load: on retcode 1 with a non-empty list it replaces the
 * fragment's cards and refreshes both the thumbnail adapter and mPlayerView; otherwise it toasts
 * the server message.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.util.ToastUtils;

import java.util.List;
import rx.functions.Action1;

class TopicCardsLoaded implements Action1<Cards> {

    final TopicFragment fragment;

    TopicCardsLoaded(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Cards data) {
        handleCards(data);
    }

    public void handleCards(Cards response){
        if (response.getRetcode() == 1) {
            List<Cards.CardsEntity> items = response.getCards();
            // A successful but null or empty list keeps the old cards and shows no toast, since
            // the toast is only in the else branch.
            if (items != null && items.size() > 0) {
                this.fragment.cards.clear();
                this.fragment.cards.addAll(items);
                this.fragment.thumbAdapter.notifyDataSetChanged();
                this.fragment.mPlayerView.notifyDataChanged(true);
            }
        } else {
            ToastUtils.showShortToast(response.getMsg());
        }
    }

}
