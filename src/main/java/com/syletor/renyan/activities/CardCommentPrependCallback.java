/*
 * Handles comments fetched by pull-to-refresh that go in front of the current list. It stops the
 * refresh spinner, inserts each returned comment at the head, notifies the adapter when one
 * exists, and toasts the server message on failure.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Comments;
import com.syletor.renyan.util.ToastUtils;

import java.util.List;
import rx.functions.Action1;

class CardCommentPrependCallback implements Action1 {
    final CardCommentActivity cardCommentActivity;

    public void call(Object o) {
        onPrepended((Comments) o);
    }

    CardCommentPrependCallback(CardCommentActivity cardCommentActivity) {
        this.cardCommentActivity = cardCommentActivity;
    }


    public void onPrepended(Comments comments) {
        cardCommentActivity.mRefreshLayout.setRefreshing(false);
        if (comments.getRetcode() == 1) {
            List<Comments.Comment> commentsList = comments.getComments();
            if (commentsList != null && commentsList.size() > 0) {
                // Each comment is inserted at index 0 in turn, so the returned order is reversed.
                // For example, [a, b, c] added before [x] gives [c, b, a, x].
                for (int i = 0; i < commentsList.size(); i++) {
                    cardCommentActivity.comments.add(0, commentsList.get(i));
                }
            }
            // The adapter is null-checked before it is notified; the list itself has already been
            // changed either way.
            if (cardCommentActivity.commentsAdapter != null) {
                cardCommentActivity.commentsAdapter.notifyCommentsChanged();
            }
        } else {
            ToastUtils.showShortToast(comments.getMsg());
        }
    }
}
