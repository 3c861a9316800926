/*
 * Reacts to SDK message events for the open chat fragment: incoming messages either refresh the
 * visible list or raise a notification, and read, delivery and change events refresh the list only
 * while the fragment's shouldRefresh flag is set.
 */
package com.syletor.renyan.fragments;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;

import java.util.List;

class ChatMessageListener implements EMMessageListener {
    final EaseChatFragment fragment;

    ChatMessageListener(EaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            String username = null;
            // group message
            if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                username = message.getTo();
            } else {
                // single chat message
                username = message.getFrom();
            }

            // if the message is for current conversation
            if (username.equals(fragment.conversationId)) {
                fragment.messageAdapter.refreshSelectLast();
            } else {
                // A message for any other conversation goes to the EaseUI notifier instead of the
                // list.
                EaseUI.getInstance().getNotifier().onNewMsg(message);
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {

    }

    @Override
    public void onMessageReadAckReceived(List<EMMessage> messages) {
        if (fragment.shouldRefresh) {
            fragment.messageAdapter.refresh();
        }
    }

    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> message) {
        if (fragment.shouldRefresh) {
            fragment.messageAdapter.refresh();
        }
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        if (fragment.shouldRefresh) {
            fragment.messageAdapter.refresh();
        }
    }
}
