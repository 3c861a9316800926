/*
 * Turns chat-room events into notices on the chat fragment, and closes the chat when the open room
 * is destroyed or the current user is kicked from it.
 */
package com.syletor.renyan.fragments;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.chat.EMClient;

class ChatRoomChangeListener implements EMChatRoomChangeListener {
    final EaseChatFragment fragment;

    ChatRoomChangeListener(EaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChatRoomDestroyed(String roomId, String roomName) {
        if (roomId.equals(fragment.conversationId)) {
            fragment.addRoomNotice(" room : " + roomId + " with room name : " + roomName + " was destroyed");
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onMemberJoined(String roomId, String participant) {
        // Join and exit notices are added for any roomId, without checking it against
        // conversationId.
        fragment.addRoomNotice("member : " + participant + " join the room : " + roomId);
    }

    @Override
    public void onMemberExited(String roomId, String roomName, String participant) {
        fragment.addRoomNotice("member : " + participant + " leave the room : " + roomId + " room name : " + roomName);
    }

    @Override
    public void onMemberKicked(String roomId, String roomName, String participant) {
        if (roomId.equals(fragment.conversationId)) {
            String curUser = EMClient.getInstance().getCurrentUser();
            // If the kicked member is the logged-in user, the client leaves the room and the
            // activity finishes; otherwise only a notice about the other member is added.
            if (curUser.equals(participant)) {
                EMClient.getInstance().chatroomManager().leaveChatRoom(fragment.conversationId);
                fragment.getActivity().finish();
            } else {
                fragment.addRoomNotice("member : " + participant + " was kicked from the room : " + roomId + " room name : " + roomName);
            }
        }
    }
}
