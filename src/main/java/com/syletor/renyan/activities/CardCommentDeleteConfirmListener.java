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
        // deleteComment returns. The captured value is the comment id the dialog was opened for.
        activity.deleteComment(position);
        dialog.dismiss();
    }
}
