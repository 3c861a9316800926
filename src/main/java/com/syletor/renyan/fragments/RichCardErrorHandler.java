/*
 * Rx error callback for a RichCardItemFragment request that passes the throwable unchanged to the
 * fragment's handleError, adding no handling of its own.
 */
package com.syletor.renyan.fragments;

import rx.functions.Action1;

class RichCardErrorHandler implements Action1<Throwable> {

    final RichCardItemFragment fragment;

    RichCardErrorHandler(RichCardItemFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable error) {
        this.fragment.handleError(error);
    }

}
