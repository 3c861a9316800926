package com.syletor.renyan.receivers;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import rx.functions.Action1;

/**
 * Success action for the header request made after a forced logout. The response and the stored
 * listener are never read.
 */
class ConnectionSuccessAction implements Action1 {

    final ChatHelper.ConnectionListener connectionListener;

    ConnectionSuccessAction(ChatHelper.ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    @Override
    public void call(Object responseHeaderEntity) {
        // the response is not used
        ResponseHeaderEntity entity = (ResponseHeaderEntity) responseHeaderEntity;
    }
}
