/*
 * Adds the sent picture message to the thread and scrolls to it.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Messages;

import rx.functions.Action1;

/**
 * The sent picture joins the thread at the bottom.
 */
class ChatEmailUploadSuccessAction implements Action1<Messages.MessagesEntity> {
    final ChatEmailActivity activity;

    ChatEmailUploadSuccessAction(ChatEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Messages.MessagesEntity message) {
        activity.hideLoading();
        // Added before the notify, so the adapter sees the new count.
        activity.messages.add(message);
        activity.chatAdapter.notifyDataSetChanged();
        // After the add, size - 1 is the new message's row, so the list scrolls to the bottom.
        activity.mChatItemsView.setSelection(activity.messages.size() - 1);
    }
}
