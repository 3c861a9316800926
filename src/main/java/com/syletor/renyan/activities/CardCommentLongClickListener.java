/*
 * Long-press handler on a comment row; the view tag must hold the row's int position in the
 * activity's comment list.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.Comments;

/**
 * 长按删除评论
 */
class CardCommentLongClickListener implements View.OnLongClickListener {

    final CardCommentActivity activity;

    CardCommentLongClickListener(CardCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        int position = (int) view.getTag();
        Comments.Comment comment = activity.comments.get(position);
        // Deletion is offered for the user's own comment or when the user's id equals ownerUid;
        // the dialog receives the comment id, not the row position.
        if (activity.isMyComment(comment) || activity.ownerUid == activity.getUserId()) {
            activity.showDeleteDialog(comment.getCmid());
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
