/*
 * Opens a profile when an avatar in the message list is tapped. The view's tag holds the list
 * position, and the sender of the message at that position decides which screen opens.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.MessageNotifications;

class MessageNotificationAvatarClickListener implements View.OnClickListener {
    final MessageNotificationActivity activity;

    MessageNotificationAvatarClickListener(MessageNotificationActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        int target_uid;
        Intent intent;
        // The tag must be an Integer set on the view; a missing tag throws NullPointerException
        // when it is unboxed.
        int position = ((Integer) v.getTag()).intValue();
        target_uid = ((MessageNotifications.MessagesEntity) activity.messages.get(position)).getMessage().getFromUid();
        // If the sender is the user, MyProfileActivity opens with no extras; any other sender
        // opens OtherProfileActivity with the uid extra.
        if (target_uid == activity.getUserId()) {
            intent = new Intent(activity, MyProfileActivity.class);
            activity.startActivity(intent);
        } else {
            intent = new Intent(activity, OtherProfileActivity.class);
            intent.putExtra("uid", target_uid);
            activity.startActivity(intent);
        }
    }
}
