/*
 * RxJava Action1 success callback for ChatFragment: call casts each emitted item to
 * ResponseHeaderEntity, so any other type raises ClassCastException, and then passes it to
 * handleResponse.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import rx.functions.Action1;

class ChatSendResponseHandler implements Action1 {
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
