/*
 * Passes each page of event cards from the load chain to ActivityDetailActivity.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.util.List;

import rx.functions.Action1;

/**
 * Hands a loaded page of an event's cards to ActivityDetailActivity.
 */
class LoadSubscriber implements Action1<List<Cards.CardsEntity>> {
    final ActivityDetailActivity activity;

    LoadSubscriber(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(List<Cards.CardsEntity> cards) {
        // The list is null when LoadMapper got a failed answer, and it is passed on as it is.
        activity.onCardsLoaded(cards);
    }
}
