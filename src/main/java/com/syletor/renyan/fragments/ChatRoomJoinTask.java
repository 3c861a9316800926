/*
 * Runs on the UI thread after a room join succeeds: it dismisses the progress dialog, titles the
 * toolbar, then loads the room's messages, info and listeners.
 */
package com.syletor.renyan.fragments;

import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;

class ChatRoomJoinTask implements Runnable {
    final ChatRoomJoinCallback outer;
    final EMChatRoom room;

    ChatRoomJoinTask(ChatRoomJoinCallback outer, EMChatRoom room) {
        this.outer = outer;
        this.room = room;
    }

    @Override
    public void run() {
        // All of this is skipped if the activity is already finishing or the joined room is not
        // the conversation this fragment shows.
        if (!outer.fragment.getActivity().isFinishing() && outer.fragment.conversationId.equals(room.getId())) {
            outer.dialog.dismiss();
            EMChatRoom loadedRoom = EMClient.getInstance()
                    .chatroomManager()
                    .getChatRoom(outer.fragment.conversationId);
            if (loadedRoom != null) {
                outer.fragment.toolbar.setTitle(loadedRoom.getName());
            } else {
                // When the chat-room manager returns no room, the raw conversation id is used as
                // the title.
                outer.fragment.toolbar.setTitle(outer.fragment.conversationId);
            }
            EMLog.d("EaseChatFragment", "join room success : " + room.getName());
            outer.fragment.initMessages();
            outer.fragment.loadRoomInfo();
            outer.fragment.registerRoomListeners();
        }
    }
}
