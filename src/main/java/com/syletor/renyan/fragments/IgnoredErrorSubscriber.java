/*
 * Accepts a Throwable and drops it, so an error on that stream ends without any UI change.
 */
package com.syletor.renyan.fragments;

import rx.functions.Action1;

// 不做任何处理的异常监听器
class IgnoredErrorSubscriber implements Action1<Throwable> {
    private final CommentFragment fragment;

    IgnoredErrorSubscriber(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable result) {
    }
}
