/*
 * Forwards a failed comment request's Throwable to the fragment's handleError and makes no other
 * change.
 */
package com.syletor.renyan.fragments;

import rx.functions.Action1;

class CommentPageErrorSubscriber implements Action1<Throwable> {
    private final CommentFragment fragment;

    CommentPageErrorSubscriber(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable result) {
        fragment.handleError(result);
    }
}
