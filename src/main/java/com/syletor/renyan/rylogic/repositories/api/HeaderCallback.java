/*
 * Relays the outcome of a CardRepository request whose reply is a bare status header to the
 * repository's callback. The result or exception passes through unchanged, and getType names
 * ResponseHeaderEntity.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.syletor.renyan.rylogic.http.callback.ResultCallback;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

class HeaderCallback extends ResultCallback {
    final CardRepository outer;

    HeaderCallback(final CardRepository outer) {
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


    @Override
    public Class getType() {
        return ResponseHeaderEntity.class;
    }
}
