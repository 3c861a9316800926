/*
 * The callback handed to the request that FavorNet.queryAllAsync enqueues; it keeps a reference to
 * the FavorNet that created it.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.syletor.renyan.rylogic.http.callback.ResultCallback;

class FavorCallback extends ResultCallback {
    final FavorNet outer;

    FavorCallback(FavorNet outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(Object resultObj) {
    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public Class getType() {
        return null;
    }
}
