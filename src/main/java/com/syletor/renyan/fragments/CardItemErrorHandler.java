/*
 * Adapts an RxJava Action1 error callback for CardItemFragment: call casts each item to Throwable
 * and hands it to handleError.
 */
package com.syletor.renyan.fragments;

import rx.functions.Action1;

class CardItemErrorHandler implements Action1 {
    final CardItemFragment fragment;

    CardItemErrorHandler(final CardItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable t) {
    }
}
