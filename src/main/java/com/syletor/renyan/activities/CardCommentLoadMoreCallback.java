/*
 * Handles a further page of comments. It clears the adapter's loading flag, appends any returned
 * comments, marks paging as ended when the page is short or empty, and then notifies the adapter.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Comments;

import java.util.List;
import rx.functions.Action1;

class CardCommentLoadMoreCallback implements Action1 {
    final CardCommentActivity cardCommentActivity;

    @Override
    public void call(Object o) {
        onLoadMoreDone((Comments) o);
    }
    CardCommentLoadMoreCallback(CardCommentActivity cardCommentActivity) {
        this.cardCommentActivity = cardCommentActivity;
    }

    public void onLoadMoreDone(Comments comments) {
        cardCommentActivity.commentsAdapter.setLoading(false);
        if (comments.getRetcode() == 1) {
            List<Comments.Comment> commentElementList = comments.getComments();
            if (commentElementList != null && commentElementList.size() > 0) {
                // Fewer than 10 comments ends paging. For example, 4 comments are appended and
                // setLoadMoreEnd(true) is set, while exactly 10 leave paging open.
                if (commentElementList.size() < 10) {
                    cardCommentActivity.commentsAdapter.setLoadMoreEnd(true);
                }

                cardCommentActivity.comments.addAll(commentElementList);

            } else {
                cardCommentActivity.commentsAdapter.setLoadMoreEnd(true);
            }
        }
        // Runs for every outcome, including a retcode other than 1, which appends nothing and
        // shows no message here.
        cardCommentActivity.commentsAdapter.notifyCommentsChanged();
    }
}
