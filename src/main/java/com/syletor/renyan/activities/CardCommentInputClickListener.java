/*
 * Click handler for the comment send control. It clears focus from the comment text field, then
 * asks the activity to send the comment.
 */
package com.syletor.renyan.activities;

import android.view.View;

class CardCommentInputClickListener implements View.OnClickListener {
    final CardCommentActivity activity;
    CardCommentInputClickListener(CardCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mCommentContent.clearFocus();
        activity.sendComment();
    }
}
