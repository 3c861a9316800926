/*
 * Replaces the whole comment list with a fresh result. It stops the refresh spinner, then on
 * success swaps in the returned comments and shows the list, shows the sofa hint when none come
 * back, or toasts the server message on failure.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.Comments;
import com.syletor.renyan.util.ToastUtils;

import java.util.List;
import rx.functions.Action1;

class CardCommentRefreshCallback implements Action1 {
    final CardCommentActivity cardCommentActivity;

    /**
     * Compared with the size of the returned list; a list smaller than this value marks load-more
     * as finished.
     */
    final int position;

    @Override
    public void call(Object o) {
        onCommentsRefreshed((Comments) o);
    }

    CardCommentRefreshCallback(CardCommentActivity cardCommentActivity, int position) {
        this.cardCommentActivity = cardCommentActivity;
        this.position = position;
    }

    public void onCommentsRefreshed(Comments comments) {
        cardCommentActivity.mRefreshLayout.setRefreshing(false);
        if (comments.getRetcode() == 1) {
            List<Comments.Comment> commentsList = comments.getComments();
            if (commentsList != null && commentsList.size() > 0) {
                cardCommentActivity.mCommentsView.setVisibility(View.VISIBLE);
                cardCommentActivity.mSofaHint.setVisibility(View.GONE);
                // The list is cleared and refilled in place rather than replaced, so anything else
                // holding activity.comments sees the new contents.
                cardCommentActivity.comments.clear();
                cardCommentActivity.comments.addAll(commentsList);
                cardCommentActivity.commentsAdapter.notifyCommentsChanged();
                // This check runs after notifying. For example, position 10 with 6 results ends
                // paging, while 10 results leave it open; nothing here sets the flag back to
                // false.
                if (commentsList.size() < position) {
                    cardCommentActivity.commentsAdapter.setLoadMoreEnd(true);
                }
            } else {
                // On an empty result the old comments stay in the list, but the list view is
                // hidden behind the sofa hint.
                cardCommentActivity.mCommentsView.setVisibility(View.GONE);
                cardCommentActivity.mSofaHint.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.showShortToast(comments.getMsg());
        }
    }
}
