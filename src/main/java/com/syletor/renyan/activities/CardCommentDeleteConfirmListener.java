package com.syletor.renyan.activities;

import android.content.DialogInterface;

class CardCommentDeleteConfirmListener implements DialogInterface.OnClickListener {
    final CardCommentActivity activity;
    final int position;

    CardCommentDeleteConfirmListener(CardCommentActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Uses the position captured at construction; the dialog is dismissed only after
        // showDeleteDialog returns.
        activity.showDeleteDialog(position);
        dialog.dismiss();
    }
}
