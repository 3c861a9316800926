// Stand-in for the Hyphenate chat SDK's EMChatRoomManager: the rooms this client has joined, kept
// in memory, and the room listeners.
package com.hyphenate.chat;

import com.hyphenate.EMChatRoomChangeListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatRoomManager {
    private final Map<String, EMChatRoom> joined = new ConcurrentHashMap<>();
    private final List<EMChatRoomChangeListener> listeners = new CopyOnWriteArrayList<>();

    EMChatRoomManager() {
    }

    public EMChatRoom getChatRoom(String roomId) {
        return joined.get(roomId);
    }

    public void leaveChatRoom(String roomId) {
        joined.remove(roomId);
    }

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        listeners.add(listener);
    }
}
