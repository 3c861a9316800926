/*
 * Passes a ResultCallback's success object or exception unchanged to the callback held by the
 * given CardRepository, and reports ResponseHeaderEntity as the result type.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.syletor.renyan.rylogic.http.callback.ResultCallback;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

class ResponseHeaderCallback2 extends ResultCallback {
    final CardRepository repository;

    ResponseHeaderCallback2(CardRepository repository) {this.repository = repository;}

    @Override
    public void onSuccess(Object object) {
        repository.callback.onSuccess(object);
    }

    @Override
    public void onError(Exception e) {
        repository.callback.onError(e);
    }

    /**
     * The only difference from the Cards callbacks is this reported type: ResponseHeaderEntity
     * instead of Cards.
     */
    @Override
    public Class getType() {
        return ResponseHeaderEntity.class;
    }
};
