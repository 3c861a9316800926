/*
 * Relays the selection-card request's success or error to the owning CardRepository's callback as
 * set when it arrives. getType returns Cards.class.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.syletor.renyan.rylogic.http.callback.ResultCallback;
import com.syletor.renyan.rylogic.repositories.entities.Cards;

class SelectionRelay extends ResultCallback {
    final CardRepository owner;

    SelectionRelay(CardRepository owner) {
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
