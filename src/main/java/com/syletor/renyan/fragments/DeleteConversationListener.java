/*
 * Answers the delete-conversation dialog. Only on confirmation does it delete the conversation
 * with toChatUsername through the chat manager, passing true. It then refreshes the message list
 * so the deletion shows.
 */
package com.syletor.renyan.fragments;

import android.os.Bundle;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseAlertDialog;

class DeleteConversationListener implements EaseAlertDialog.AlertDialogUser {
    final EaseChatFragment fragment;
    DeleteConversationListener(EaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean confirmed, Bundle bundle) {
        if(confirmed){
            EMClient.getInstance().chatManager().deleteConversation(fragment.toChatUsername, true);
            fragment.messageList.refresh();
        }
    }
}
