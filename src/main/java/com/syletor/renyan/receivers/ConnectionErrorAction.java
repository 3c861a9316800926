package com.syletor.renyan.receivers;

/**
 * Error counterpart of ConnectionSuccessAction. The throwable is cast but otherwise unused.
 */
class ConnectionErrorAction implements f.d.c_2 {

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
