/*
 * A long-press on a message row offers to delete that message.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.widget.AdapterView;

import com.syletor.renyan.rylogic.repositories.entities.MessageNotifications;

class MessageNotificationItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MessageNotificationActivity activity;

    MessageNotificationItemLongClickListener(MessageNotificationActivity activity) {
        this.activity = activity;
    }

    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        MessageNotifications.MessagesEntity me = (MessageNotifications.MessagesEntity) activity.messages.get(position);
        // The sender uid and row position go to showDeleteDialog. Returning true consumes the
        // long-press, so the normal item click does not also fire.
        activity.showDeleteDialog(me.getMessage().getFromUid(), position);
        return true;
    }
}
