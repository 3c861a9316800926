/*
 * Forwards the result of an asynchronous card-create request to the owning CardRepository's
 * callback, read when the result arrives. getType returns ResponseHeaderEntity.class.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.syletor.renyan.rylogic.http.callback.ResultCallback;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

class CardCreateRelay extends ResultCallback {
    final CardRepository owner;

    CardCreateRelay(CardRepository owner) {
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
        return ResponseHeaderEntity.class;
    }
}
