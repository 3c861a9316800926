/*
 * Receives the loaded card page for SubscribedCardDetailActivity. Only retcode 1 together with a
 * non-null card list shows the cards. Anything else, including retcode 1 without cards, toasts the
 * server's message.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.util.ToastUtils;

import rx.functions.Action1;

class SubscribedCardsLoadedAction implements Action1<Cards> {
    final SubscribedCardDetailActivity activity;

    SubscribedCardsLoadedAction(SubscribedCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Cards cards) {
        if (cards.getRetcode() == 1 && cards.getCards() != null) {
            activity.showCards(cards.getCards());
        } else {
            ToastUtils.showShortToast(cards.getMsg());
        }
    }
}
