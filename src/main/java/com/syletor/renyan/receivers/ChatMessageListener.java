package com.syletor.renyan.receivers;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * App-wide chat message listener: a new message is announced through the notifier (which stays
 * quiet while a chat screen is in front) and the unread badges are recounted.
 */
class ChatMessageListener implements EMMessageListener {

    final ChatHelper chatHelper;

    ChatMessageListener(ChatHelper chatHelper) {
        this.chatHelper = chatHelper;
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            chatHelper.getNotifier().onNewMsg(message);
        }
        chatHelper.sendNewMessageBroadcast();
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageReadAckReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }
}
