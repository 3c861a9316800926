/*
 * Relays a pull-to-refresh gesture to the fragment's refreshComments. CommentsSubscriber and
 * CommentsErrorSubscriber both call setRefreshing(false) on the same layout.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.views.pulltorefresh.PullRefreshLayout;

class CommentRefreshListener implements PullRefreshLayout.RefreshListener {
    private final CommentFragment fragment;

    CommentRefreshListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshComments();
    }
}
