/*
 * Toggles the like on the comment at the position stored in the clicked view's tag. It asks the
 * fragment to send the like, then flips the local favoured flag and adjusts the count so the list
 * updates without a refetch.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.Comments;

class CommentLikeClickListener implements View.OnClickListener {
    private final CommentFragment fragment;

    CommentLikeClickListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag();
        // Positions past the end of the list are ignored. For example, with 3 comments, a tag of 3
        // does nothing.
        if (pos < fragment.comments.size()) {
            final Comments.Comment comment = fragment.comments.get(pos);
            // likeComment is sent before the local like count and flag change.
            fragment.likeComment(pos);
            if (comment.getIsFavoured() == 0) {
                comment.setLike(comment.getLike() + 1);
                comment.setIsFavoured(1);
                fragment.commentsAdapter.notifyDataSetChanged();
            } else {
                comment.setLike(comment.getLike() - 1);
                comment.setIsFavoured(0);
                fragment.commentsAdapter.notifyDataSetChanged();
            }
        }
    }
}
