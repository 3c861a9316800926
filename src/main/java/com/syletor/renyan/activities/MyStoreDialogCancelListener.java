/*
 * Negative-button handler for the MyStore dialog. It only calls clearSelection on the activity.
 */
package com.syletor.renyan.activities;

import android.content.DialogInterface;

class MyStoreDialogCancelListener implements DialogInterface.OnClickListener {
    final MyStoreActivity activity;

    MyStoreDialogCancelListener(MyStoreActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.clearSelection();
    }
}
