/*
 * Deletes the conversation chosen by a long press, passing true as the second argument, then
 * reloads the list; any failure is only printed.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.hyphenate.chat.EMClient;
import com.syletor.renyan.activities.ChatMainActivity;

class ConversationDeleteClickListener implements View.OnClickListener {
    final ConversationListFragment fragment;

    ConversationDeleteClickListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The unread label update below runs whether or not this block throws, and the host
        // activity must be a ChatMainActivity for its cast to succeed.
        try {
            EMClient.getInstance()
                    .chatManager()
                    .deleteConversation(fragment.selectedConversation.getUserName(), true);
            fragment.refreshConversations();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((ChatMainActivity) fragment.getActivity()).updateUnreadLabel();
    }
}
