/*
 * Rx success callback for the receiver's fetch. It reaches the activity through the receiver that
 * created it and passes it the first page of messages through onMessagesLoaded.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Messages;

import rx.functions.Action1;

class ChatEmailLoadAction implements Action1 {
    final ChatEmailMessageReceiver receiver;

    ChatEmailLoadAction(ChatEmailMessageReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void call(Object o) {
        onMessagesLoaded((Messages) o);
    }

    public void onMessagesLoaded(Messages messages) {
        receiver.activity.onMessagesLoaded(messages);
    }
}
