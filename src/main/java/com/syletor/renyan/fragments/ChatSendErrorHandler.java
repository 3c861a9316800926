package com.syletor.renyan.fragments;

/**
 * Forwards every send error to ChatFragment.handleError.
 */
class ChatSendErrorHandler implements f.d.c_2 {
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
