/*
 * Relays the progress adapter's load-more event to the fragment's loadMoreComments and holds no
 * state besides the fragment.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.adapter.ProgressAdapter;

class CommentProgressListener implements ProgressAdapter.ProgressLoadListener {
    private final CommentFragment fragment;

    CommentProgressListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadMoreComments();
    }
}
