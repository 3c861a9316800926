/*
 * Success callback for loading the cards of one date in PunchProcessActivity: loading is hidden,
 * and a successful result is cached in cardsByDate under the key given at construction and then
 * shown; otherwise the server message is toasted.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class PunchProcessCardsAction implements Action1 {

    final PunchProcessActivity activity;
    final String cardsKey;

    PunchProcessCardsAction(PunchProcessActivity activity, String cardsKey) {
        this.activity = activity;
        this.cardsKey = cardsKey;
    }

    @Override
    public void call(Object o) {
        handleCards((Cards) o);
    }

    public void handleCards(Cards result) {
        activity.hideLoading();
        if (result.success()) {
            activity.cardsByDate.put(cardsKey, result);
            activity.showCards(result);
        } else {
            ToastUtils.showShortToast(result.getMsg());
        }
    }
}
