/*
 * Forwards the queue request's success or error, unchanged, to the owning CardRepository's
 * callback as set at delivery. getType returns Cards.class.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.syletor.renyan.rylogic.http.callback.ResultCallback;
import com.syletor.renyan.rylogic.repositories.entities.Cards;

class QueueRelay extends ResultCallback {
    final CardRepository owner;

    QueueRelay(CardRepository owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object response) {
        owner.callback.onSuccess(response);
    }

    @Override
    public void onError(Exception e) {
        owner.callback.onError(e);
    }

    @Override
    public Class getType() {
        return Cards.class;
    }
}
