/*
 * Passes each success object or error straight to the given CardRepository's callback field, and
 * reports Cards as the result type.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.syletor.renyan.rylogic.http.callback.ResultCallback;
import com.syletor.renyan.rylogic.repositories.entities.Cards;

class CardsCallback2 extends ResultCallback {
    /**
     * The callback is read from the repository when each result arrives, not when this object is
     * built, so it goes to whatever callback the repository holds at that moment.
     */
    final CardRepository repository;

    CardsCallback2(CardRepository repository) {this.repository = repository;}

    @Override
    public void onSuccess(Object object) {
        repository.callback.onSuccess(object);
    }

    @Override
    public void onError(Exception e) {
        repository.callback.onError(e);
    }

    @Override
    public Class getType() {
        return Cards.class;
    }
}
