/*
 * Forwards each error delivered to this Action1 to ChatFragment.handleError after casting it to
 * Throwable; a non-Throwable item raises ClassCastException.
 */
package com.syletor.renyan.fragments;

import rx.functions.Action1;

class ChatSendErrorHandler implements Action1 {
    final ChatFragment fragment;

    ChatSendErrorHandler(final ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable t) {
        fragment.handleError(t);
    }
}
