/*
 * Relays the outcome of a Cards request to the callback held by the owning CardRepository, passing
 * the result or exception on unchanged.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.syletor.renyan.rylogic.http.callback.ResultCallback;
import com.syletor.renyan.rylogic.repositories.entities.Cards;

class CardsBackupCallback extends ResultCallback {
    final CardRepository outer;

    CardsBackupCallback(CardRepository outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(Object result) {
        outer.callback.onSuccess(result);
    }

    @Override
    public void onError(Exception e) {
        outer.callback.onError(e);
    }


    /**
     * Names Cards as the result type; onSuccess forwards whatever object it receives without a
     * cast.
     */
    @Override
    public Class getType() {
        return Cards.class;
    }
}
