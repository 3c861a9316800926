/*
 * Bridges the progress adapter's load-more signal to the activity, asking it to load older
 * comments each time it fires.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.adapter.ProgressAdapter;

class CardCommentLoadMoreListener implements ProgressAdapter.ProgressLoadListener {

    final CardCommentActivity activity;

    CardCommentLoadMoreListener(CardCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadOlderComments();
    }
}
