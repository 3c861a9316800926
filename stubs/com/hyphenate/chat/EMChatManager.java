// Stand-in for the Hyphenate chat SDK's EMChatManager: an in-process message store. Conversations
// keep what the app saves, sends or receives, and hand it back with unread counts.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    /** The live map: callers may synchronize on it while they walk it. */
    private final Map<String, EMConversation> conversations =
            Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    void clear() {
        conversations.clear();
        listeners.clear();
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    /** Everything is kept in memory, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        synchronized (conversations) {
            EMConversation conversation = conversations.get(id);
            if (conversation == null && createIfNotExists) {
                conversation = new EMConversation(id, type);
                conversations.put(id, conversation);
            }
            return conversation;
        }
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                count += conversation.getUnreadMsgCount();
            }
        }
        return count;
    }

    public void markAllConversationsAsRead() {
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                conversation.markAllMessagesAsRead();
            }
        }
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        EMConversation removed = conversations.remove(id);
        if (removed != null && deleteMessages) {
            removed.clearAllMessages();
        }
        return removed != null;
    }

    /** Stores the message in the conversation of its other party (or its group / room). */
    public void saveMessage(EMMessage message) {
        conversationOf(message).addMessage(message);
    }

    /** Stores an outgoing message as sent. */
    public void sendMessage(EMMessage message) {
        message.setDirection(EMMessage.Direct.SEND);
        message.setUnread(false);
        if (message.getFrom() == null) {
            message.setFrom(EMClient.getInstance().getCurrentUser());
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        conversationOf(message).addMessage(message);
    }

    /**
     * Test hook: a message arrives from the server. It is stored unread as a received message and
     * handed to every registered message listener.
     */
    public void receiveMessage(EMMessage message) {
        message.setDirection(EMMessage.Direct.RECEIVE);
        message.setUnread(true);
        if (message.getTo() == null) {
            message.setTo(EMClient.getInstance().getCurrentUser());
        }
        conversationOf(message).addMessage(message);
        List<EMMessage> messages = new ArrayList<>();
        messages.add(message);
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(messages);
        }
    }

    private EMConversation conversationOf(EMMessage message) {
        String id;
        EMConversation.EMConversationType type;
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            id = message.getTo();
            type = EMConversation.EMConversationType.GroupChat;
        } else if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
            id = message.getTo();
            type = EMConversation.EMConversationType.ChatRoom;
        } else {
            id = message.direct() == EMMessage.Direct.SEND ? message.getTo() : message.getFrom();
            type = EMConversation.EMConversationType.Chat;
        }
        return getConversation(id, type, true);
    }
}
