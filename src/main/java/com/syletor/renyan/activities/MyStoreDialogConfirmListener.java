/*
 * Positive-button handler for the MyStore dialog. It calls unfavoriteSelected on the activity
 * without dismissing the dialog itself.
 */
package com.syletor.renyan.activities;

import android.content.DialogInterface;

class MyStoreDialogConfirmListener implements DialogInterface.OnClickListener {
    final MyStoreActivity activity;

    MyStoreDialogConfirmListener(MyStoreActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.unfavoriteSelected();
    }
}
