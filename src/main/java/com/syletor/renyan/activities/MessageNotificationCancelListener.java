/*
 * Negative-button handler for a dialog in MessageNotificationActivity. It only dismisses the
 * dialog and leaves the activity's message list untouched.
 */
package com.syletor.renyan.activities;

import android.content.DialogInterface;

class MessageNotificationCancelListener implements DialogInterface.OnClickListener {
    final MessageNotificationActivity activity;

    MessageNotificationCancelListener(MessageNotificationActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
