/*
 * Pull-to-refresh handler that picks how to reload: opened from a notification it loads newer
 * comments, otherwise it reloads a page through loadCommentsPage(false).
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.views.pulltorefresh.PullRefreshLayout;

class CardCommentRefreshListener implements PullRefreshLayout.RefreshListener {

    final CardCommentActivity activity;

    CardCommentRefreshListener(CardCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (activity.fromNotification) {
            activity.loadNewerComments();
        } else {
            activity.loadCommentsPage(false);
        }
    }
}
