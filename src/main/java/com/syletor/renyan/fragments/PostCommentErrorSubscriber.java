/*
 * When posting a comment fails, hides the loading indicator first and then hands the error to the
 * fragment's handleError.
 */
package com.syletor.renyan.fragments;

import rx.functions.Action1;

class PostCommentErrorSubscriber implements Action1<Throwable> {
    private final CommentFragment fragment;

    PostCommentErrorSubscriber(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable result) {
        fragment.hideLoading();
        fragment.handleError(result);
    }
}
