/*
 * Rx success callback for polled messages that passes them to the chat screen with the flag false,
 * the same call the append action makes.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Messages;

import rx.functions.Action1;

class ChatEmailAppendAction2 implements Action1 {
    final ChatEmailActivity activity;

    ChatEmailAppendAction2(ChatEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onMessagesPolled((Messages) o);
    }

    public void onMessagesPolled(Messages messages) {
        activity.onMessagesLoadedScrolled(messages, false);
    }
}
