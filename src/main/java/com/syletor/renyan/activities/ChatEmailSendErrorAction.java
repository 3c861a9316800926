/*
 * Rx error callback for sending a chat message that passes the error to the activity's shared
 * error handling; nothing is added to the message list.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class ChatEmailSendErrorAction implements Action1 {
    final ChatEmailActivity activity;

    ChatEmailSendErrorAction(ChatEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onSendError((Throwable) o);
    }

    public void onSendError(Throwable e) {
        activity.handleError(e);
    }
}
