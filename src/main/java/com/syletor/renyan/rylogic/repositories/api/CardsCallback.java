/*
 * Forwards the success result or the error of a Cards request to the owning CardRepository's
 * callback, untouched.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.syletor.renyan.rylogic.http.callback.ResultCallback;
import com.syletor.renyan.rylogic.repositories.entities.Cards;

class CardsCallback extends ResultCallback {
    final CardRepository outer;
    CardsCallback(CardRepository outer) {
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
     * Reports Cards as the result type, while onSuccess itself passes the object through uncast.
     */
    @Override
    public Class getType() {
        return Cards.class;
    }
}
