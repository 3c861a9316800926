/*
 * Rx success callback that passes a loaded batch of messages to the chat screen with the flag
 * false, as the polling action does; the refresh actions pass true.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Messages;

import rx.functions.Action1;

class ChatEmailAppendAction implements Action1 {
    final ChatEmailActivity activity;

    ChatEmailAppendAction(ChatEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onMessagesAppended((Messages) o);
    }

    public void onMessagesAppended(Messages messages) {
        activity.onMessagesLoadedScrolled(messages, false);
    }
}
