/*
 * Rx error callback for the receiver's fetch. It reaches the activity through the receiver and
 * passes the error to its shared handling.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class ChatEmailLoadErrorAction implements Action1 {
    final ChatEmailMessageReceiver receiver;

    ChatEmailLoadErrorAction(ChatEmailMessageReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void call(Object o) {
        onLoadError((Throwable) o);
    }

    public void onLoadError(Throwable t) {
        receiver.activity.handleError(t);
    }
}
