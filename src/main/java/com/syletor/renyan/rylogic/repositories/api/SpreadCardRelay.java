/*
 * Hands the spread-card result, or its exception, to the owning CardRepository's callback as set
 * at delivery. getType returns ResponseHeaderEntity.class.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.syletor.renyan.rylogic.http.callback.ResultCallback;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

class SpreadCardRelay extends ResultCallback {
    final CardRepository owner;

    SpreadCardRelay(CardRepository owner) {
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
