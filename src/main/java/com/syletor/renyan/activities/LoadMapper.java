package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns an event page's answer into its list of cards; a failed answer gives null, which
 * ActivityDetailActivity treats as nothing loaded.
 */
class LoadMapper implements Func1<Cards, Observable<List<Cards.CardsEntity>>> {
    final ActivityDetailActivity activity;

    LoadMapper(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<List<Cards.CardsEntity>> call(Cards cards) {
        if (cards.getRetcode() == 1) {
            return Observable.just(cards.getCards());
        }
        return Observable.just((List<Cards.CardsEntity>) null);
    }
}
