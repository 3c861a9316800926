/*
 * Handles the result of joining a chat room while a progress dialog is shown: success hands the
 * room to ChatRoomJoinTask on the UI thread, and failure logs the error code and ends the
 * activity.
 */
package com.syletor.renyan.fragments;

import android.app.ProgressDialog;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.util.EMLog;

class ChatRoomJoinCallback implements EMValueCallBack {
    final EaseChatFragment fragment;
    final ProgressDialog dialog;

    ChatRoomJoinCallback(EaseChatFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object o) {
        // The raw-typed callback delivers an Object, which is cast here to EMChatRoom.
        onRoomJoined((EMChatRoom) o);
    }

    public void onRoomJoined(EMChatRoom value) {
        fragment.getActivity().runOnUiThread(new ChatRoomJoinTask(this, value));
    }

    /**
     * On failure the dialog is dismissed on the UI thread and finish() is called on getActivity().
     */
    @Override
    public void onError(int error, String errorMsg) {
        EMLog.d("EaseChatFragment", "join room failure : " + error);
        fragment.getActivity().runOnUiThread(new DismissDialogTask(this));
        fragment.getActivity().finish();
    }
}
