/*
 * On a long press, stores the conversation at that position as the fragment's selection and shows
 * the delete dialog titled with the peer's nickname from ChatHelper.
 */
package com.syletor.renyan.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.syletor.renyan.receivers.ChatHelper;

class ConversationLongClickListener implements AdapterView.OnItemLongClickListener {
    final ConversationListFragment fragment;

    ConversationLongClickListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectedConversation = fragment.conversations.get(position);
        fragment.deleteDialog.setTitle(ChatHelper.getInstance()
                .getEaseUser(fragment.selectedConversation.getUserName())
                .getNick());
        fragment.deleteDialog.show();
        // Returning true consumes the long press, so the normal item click is not also fired.
        return true;
    }
}
