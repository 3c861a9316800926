package com.syletor.renyan.receivers;

import rx.functions.Action1;

/**
 * Error counterpart of ConnectionSuccessAction. The throwable is cast but otherwise unused.
 */
class ConnectionErrorAction implements Action1 {

    final ChatHelper.ConnectionListener connectionListener;

    ConnectionErrorAction(ChatHelper.ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    @Override
    public void call(Object throwable) {
        // errors are ignored
        Throwable error = (Throwable) throwable;
    }
}
