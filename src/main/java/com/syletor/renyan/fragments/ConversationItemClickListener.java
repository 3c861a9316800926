/*
 * Opens the chat for a tapped row: the row position is looked up in the fragment's conversation
 * adapter, and the resulting conversation is passed to openChat.
 */
package com.syletor.renyan.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.hyphenate.chat.EMConversation;

class ConversationItemClickListener implements AdapterView.OnItemClickListener {
    final ConversationListFragment fragment;

    ConversationItemClickListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EMConversation conversation = fragment.conversationAdapter.getConversation(position);
        fragment.openChat(conversation);
    }
}
