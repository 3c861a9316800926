/*
 * Adapts ResultCallback for AlbumSubscribeRepository subscription requests: getType names
 * Subscribes, and each success result or error is passed unchanged to that repository's listener.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.syletor.renyan.rylogic.http.callback.ResultCallback;
import com.syletor.renyan.rylogic.repositories.entities.Subscribes;

class SubscribesCallback extends ResultCallback {

    final AlbumSubscribeRepository owner;

    SubscribesCallback(AlbumSubscribeRepository albumSubscribeRepository) {
        owner = albumSubscribeRepository;
    }

    @Override
    public void onSuccess(Object result) {
        owner.repository.onSuccess(result);
    }

    @Override
    public void onError(Exception error) {
        owner.repository.onError(error);
    }

    @Override
    public Class getType() {
        return Subscribes.class;
    }
}
