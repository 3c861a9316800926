/*
 * Forwards success and failure of a CardRepository request to that repository's callback without
 * change. It declares ResponseHeaderEntity as the reply type.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.syletor.renyan.rylogic.http.callback.ResultCallback;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

class HeaderCallbackC extends ResultCallback {
    final CardRepository outer;

    HeaderCallbackC(final CardRepository outer) {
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
