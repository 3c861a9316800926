/*
 * Positive-button handler for the delete dialog. It carries the sender uid and list position that
 * were chosen on long-press.
 */
package com.syletor.renyan.activities;

import android.content.DialogInterface;

class MessageNotificationDeleteConfirmListener implements DialogInterface.OnClickListener {
    final MessageNotificationActivity activity;
    final int uid;
    final int position;

    MessageNotificationDeleteConfirmListener(MessageNotificationActivity activity, int uid, int position) {
        this.activity = activity;
        this.uid = uid;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        // deleteMessage receives both stored values unchanged, and the request starts before the
        // dialog is dismissed.
        activity.deleteMessage(uid, position);
        dialog.dismiss();
    }
}
