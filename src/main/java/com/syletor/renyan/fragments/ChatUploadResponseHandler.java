package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

/**
 * The cast requires a ResponseHeaderEntity; the response itself is ignored.
 */
class ChatUploadResponseHandler implements f.d.c_2 {
    final ChatFragment fragment;

    ChatUploadResponseHandler(final ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        handleResponse((ResponseHeaderEntity) o);
    }

    public void handleResponse(ResponseHeaderEntity entity) {
    }
}
