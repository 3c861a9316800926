/*
 * Passes success and error results straight to the callback field of its AlbumSubscribeRepository
 * owner, read when each result arrives. getType returns ResponseHeaderEntity.class.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.syletor.renyan.rylogic.http.callback.ResultCallback;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

class ResponseHeaderRelayA extends ResultCallback {
    final AlbumSubscribeRepository owner;

    ResponseHeaderRelayA(AlbumSubscribeRepository owner) {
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
