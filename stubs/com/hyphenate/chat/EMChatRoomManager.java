// Stand-in for the Hyphenate chat SDK's EMChatRoomManager: the rooms this client has joined, kept
// in memory, and the room listeners.
package com.hyphenate.chat;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatRoomManager {
    private final Map<String, EMChatRoom> joined = new ConcurrentHashMap<>();
    private final List<EMChatRoomChangeListener> listeners = new CopyOnWriteArrayList<>();

    EMChatRoomManager() {
    }

    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        if (roomId == null || roomId.isEmpty()) {
            callback.onError(EMError.CHATROOM_INVALID_ID, "invalid room id");
            return;
        }
        EMChatRoom room = joined.get(roomId);
        if (room == null) {
            room = new EMChatRoom(roomId, roomId);
            joined.put(roomId, room);
        }
        callback.onSuccess(room);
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

    public void removeChatRoomChangeListener(EMChatRoomChangeListener listener) {
        listeners.remove(listener);
    }
}
