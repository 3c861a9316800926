/*
 * Uses the same forwarding as ResponseHeaderRelayA: each result or exception goes to the
 * AlbumSubscribeRepository owner's callback as read at delivery. getType returns
 * ResponseHeaderEntity.class.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.syletor.renyan.rylogic.http.callback.ResultCallback;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

class ResponseHeaderRelayB extends ResultCallback {
    final AlbumSubscribeRepository owner;

    ResponseHeaderRelayB(AlbumSubscribeRepository owner) {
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
