package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

/**
 * The cast requires a ResponseHeaderEntity; the response itself is ignored.
 */
class ChatSendResponseHandler implements f.d.c_2 {
    final ChatFragment fragment;

    ChatSendResponseHandler(final ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        handleResponse((ResponseHeaderEntity) o);
    }

    public void handleResponse(ResponseHeaderEntity entity) {
    }
}
