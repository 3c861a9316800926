/*
 * Relays success objects and exceptions to whichever callback its AlbumSubscribeRepository owner
 * holds when the result arrives. getType returns ResponseHeaderEntity.class, as in relays A and B.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.syletor.renyan.rylogic.http.callback.ResultCallback;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

class ResponseHeaderRelayC extends ResultCallback {
    final AlbumSubscribeRepository owner;

    ResponseHeaderRelayC(AlbumSubscribeRepository owner) {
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
