/*
 * Toggles the like state of one comment. The row position comes from the clicked view's tag, the
 * activity is told to like that position, and the local comment's count and flag are flipped
 * before the list redraws.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.Comments;

class CardCommentLikeClickListener implements View.OnClickListener {


    final CardCommentActivity activity;
    CardCommentLikeClickListener(CardCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer set on the view. A missing tag throws NullPointerException
        // when it is unboxed.
        int position = (Integer) v.getTag();
        if (position < activity.comments.size()) {
            Comments.Comment comment = (Comments.Comment) activity.comments.get(position);
            activity.likeComment(position);
            // An isFavoured value of 0 means not yet liked. For example, like 5 with flag 0
            // becomes like 6 with flag 1, and like 6 with flag 1 becomes like 5 with flag 0.
            if (comment.getIsFavoured() == 0) {
                comment.setLike(comment.getLike() + 1);
                comment.setIsFavoured(1);
                activity.commentsAdapter.refresh();
            } else {
                comment.setLike(comment.getLike() - 1);
                comment.setIsFavoured(0);
                activity.commentsAdapter.refresh();
            }
        }
    }
}
