/*
 * Rx error callback for the chat screen's retry path that passes the error to the activity's
 * shared error handling.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class ChatEmailRetryErrorAction implements Action1 {
    final ChatEmailActivity activity;

    ChatEmailRetryErrorAction(ChatEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onRetryError((Throwable) o);
    }

    public void onRetryError(java.lang.Throwable e) {
        activity.handleError(e);
    }
}
