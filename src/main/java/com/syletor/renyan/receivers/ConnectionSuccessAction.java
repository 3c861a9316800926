package com.syletor.renyan.receivers;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

/**
 * Success action for the header request made after a forced logout. The response and the stored
 * listener are never read.
 */
class ConnectionSuccessAction implements f.d.c_2 {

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
