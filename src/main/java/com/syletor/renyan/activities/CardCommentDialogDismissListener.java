/*
 * Dialog button handler that only dismisses its dialog; the stored activity reference is never
 * read.
 */
package com.syletor.renyan.activities;

import android.content.DialogInterface;

class CardCommentDialogDismissListener implements DialogInterface.OnClickListener {

    final CardCommentActivity activity;

    CardCommentDialogDismissListener(CardCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
