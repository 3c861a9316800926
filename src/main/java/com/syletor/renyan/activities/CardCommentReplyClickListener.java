/*
 * Reply button handler that makes a tapped comment the reply target, opens the keyboard on the
 * comment input and shows a reply hint built for that comment.
 */
package com.syletor.renyan.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.syletor.renyan.rylogic.repositories.entities.Comments;

class CardCommentReplyClickListener implements View.OnClickListener {

    final CardCommentActivity activity;

    CardCommentReplyClickListener(CardCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int postion = (int) view.getTag();
        // The tag position is checked against the current list size, so a tag that no longer fits
        // the list is ignored instead of throwing.
        if (postion >= 0 && postion < activity.comments.size()) {
            activity.selectedComment = activity.comments.get(postion);
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The input is focused before showSoftInput is called for it, and the hint is set
            // after the keyboard request.
            activity.mCommentContent.requestFocus();
            inputMethodManager.showSoftInput(activity.mCommentContent, 0);
            activity.mCommentContent.setHint(activity.buildReplyHint(activity.selectedComment));

        }
    }
}
