/*
 * Turns a Cards response into an Observable that emits exactly one card list per response.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.util.List;
import rx.Observable;
import rx.functions.Func1;

class DynamaticCardsListMapper implements Func1<Cards, Observable<List<Cards.CardsEntity>>> {
    final DynamaticCardDetailActivity activity;

    DynamaticCardsListMapper(DynamaticCardDetailActivity a) {
        activity = a;
    }

    @Override
    public Observable<List<Cards.CardsEntity>> call(Cards cards) {
        // A non-1 retcode and an empty or missing list both emit a null list rather than an error
        // or no item, so the subscriber must test for null.
        if (cards.getRetcode() == 1) {
            if (cards.getCards() != null && cards.getCards().size() > 0)
                return Observable.just(cards.getCards());
            else
                return Observable.just((List<Cards.CardsEntity>) null);
        } else
            return Observable.just((List<Cards.CardsEntity>) null);
    }
}
