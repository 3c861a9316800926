/*
 * Forwards both the success result and the error of an enqueued request unchanged to the callback
 * field of the SubscribeQueryRepository that built it.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.syletor.renyan.rylogic.http.callback.ResultCallback;

class SubscribeNotificationCallback extends ResultCallback {

    final SubscribeQueryRepository repository;

    SubscribeNotificationCallback(SubscribeQueryRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onSuccess(Object result) {
        this.repository.callback.onSuccess(result);
    }

    @Override
    public void onError(Exception error) {
        this.repository.callback.onError(error);
    }

    @Override
    public Class getType() {
        // No result class is given here, whereas SysMsgCallback supplies SysInfoNote.class.
        return null;
    }
}
