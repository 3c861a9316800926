/*
 * Handles a failed chat-fragment request by hiding its loading indicator before passing the
 * Throwable to handleError.
 */
package com.syletor.renyan.fragments;

import rx.functions.Action1;

class ErrorCallback implements Action1 {
    final EaseChatFragment fragment;

    ErrorCallback(EaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object event) {
        this.onError((Throwable) event);
    }

    public void onError(Throwable error) {
        fragment.hideLoading();
        fragment.handleError(error);
    }
}
