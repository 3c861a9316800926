/*
 * Rx callback for the server's reply to sending a chat message. It holds the sent text so the
 * message is added to the local list only after the server accepts it.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Messages;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;

import rx.functions.Action1;

class ChatEmailSendAction implements Action1 {
    final ChatEmailActivity activity;
    final String message;

    ChatEmailSendAction(ChatEmailActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void call(Object o) {
        onSendResponse((ResponseHeaderEntity) o);
    }

    public void onSendResponse(ResponseHeaderEntity resp) {
        // A return code of 1 means accepted: an entity built from the text with false is appended,
        // the adapter is refreshed and the list scrolls to the last row. Any other code shows the
        // server message and adds nothing.
        if (resp.getRetcode() == 1) {
            final Messages.MessagesEntity entity =
                    activity.buildMessage(message,
                            false);
            activity.messages.add(entity);
            activity.chatAdapter.notifyDataSetChanged();
            // size() - 1 is a valid row here because an item was just added.
            activity.mChatItemsView.setSelection(activity.messages.size() - 1);
        } else
            ToastUtils.showShortToast(resp.getMsg());
    }
}
