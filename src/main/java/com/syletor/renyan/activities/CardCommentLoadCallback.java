/*
 * Handles the first page of comments for a card. It hides the progress indicator, then on success
 * appends the comments and shows the list, or shows the sofa hint when none come back. A failed
 * response shows the server message as a toast.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.Comments;
import com.syletor.renyan.util.ToastUtils;

import java.util.List;
import rx.functions.Action1;

class CardCommentLoadCallback implements Action1 {
    final CardCommentActivity cardCommentActivity;

    public void call(Object o) {
        onCommentsLoaded((Comments) o);

    }

    public void onCommentsLoaded(Comments comments) {
        // The progress indicator is hidden before the retcode check, so it goes away whether or
        // not the load succeeded.
        cardCommentActivity.mProgress.setVisibility(View.GONE);
        if (comments.getRetcode() == 1) {
            List<Comments.Comment> commentElementList = comments.getComments();
            if (commentElementList != null && commentElementList.size() > 0) {
                cardCommentActivity.comments.addAll(commentElementList);
                // A page shorter than 10 ends paging. For example, 7 comments mark load-more as
                // finished, while exactly 10 leave it open; the flag is set before the adapter is
                // notified.
                if (commentElementList.size() < 10) {
                    cardCommentActivity.commentsAdapter.setLoadMoreEnd(true);
                }
                cardCommentActivity.commentsAdapter.notifyCommentsChanged();
                cardCommentActivity.mCommentsView.setVisibility(View.VISIBLE);

                // When the screen was opened from a notification, restoreReplyTarget runs only
                // after the comments are already in the list.
                if (cardCommentActivity.fromNotification) {
                    cardCommentActivity.restoreReplyTarget();
                }
            } else {
                // A successful response with a null or empty list hides the comment list and shows
                // the sofa hint instead.
                cardCommentActivity.mCommentsView.setVisibility(View.GONE);
                cardCommentActivity.mSofaHint.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.showShortToast(comments.getMsg());
        }
    }

    CardCommentLoadCallback(CardCommentActivity cardCommentActivity) {
        this.cardCommentActivity = cardCommentActivity;
    }
}
