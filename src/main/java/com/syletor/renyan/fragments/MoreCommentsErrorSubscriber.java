/*
 * When loading another comment page fails, clears the adapter's loading flag before passing the
 * error to handleError, the same order the success path uses.
 */
package com.syletor.renyan.fragments;

import rx.functions.Action1;

class MoreCommentsErrorSubscriber implements Action1<Throwable> {
    private final CommentFragment fragment;

    MoreCommentsErrorSubscriber(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable result) {
        fragment.commentsAdapter.setLoading(false);
        fragment.handleError(result);
    }
}
