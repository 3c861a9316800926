/*
 * Action1 error callback for ChatFragment: call casts each item to Throwable and passes it to
 * handleError.
 */
package com.syletor.renyan.fragments;

import rx.functions.Action1;

class ChatUploadErrorHandler implements Action1 {
    final ChatFragment fragment;

    ChatUploadErrorHandler(final ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable t) {
    }
}
