/*
 * When a comment refresh fails, stops the pull-to-refresh spinner first and then hands the error
 * to the fragment's handleError.
 */
package com.syletor.renyan.fragments;

import rx.functions.Action1;

class CommentsErrorSubscriber implements Action1<Throwable> {
    private final CommentFragment fragment;

    CommentsErrorSubscriber(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable result) {
        fragment.mRefreshLayout.setRefreshing(false);
        fragment.handleError(result);
    }
}
