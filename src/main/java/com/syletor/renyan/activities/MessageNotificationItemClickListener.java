/*
 * Opens a chat with the sender of a tapped message row.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syletor.renyan.rylogic.repositories.entities.MessageNotifications;

class MessageNotificationItemClickListener implements AdapterView.OnItemClickListener {
    final MessageNotificationActivity activity;

    MessageNotificationItemClickListener(MessageNotificationActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The adapter position indexes activity.messages directly, so the list and the adapter
        // must stay in step.
        MessageNotifications.MessagesEntity me = (MessageNotifications.MessagesEntity) activity.messages.get(position);
        Intent intent = new Intent(activity, ChatEmailActivity.class);
        // ChatEmailActivity receives the sender's uid and name as the chat partner, with isSys set
        // to false.
        intent.putExtra("toUid", me.getMessage().getFromUid());
        intent.putExtra("toUserName", me.getMessage().getFromName());
        intent.putExtra("isSys", false);
        activity.startActivity(intent);
    }
}
