/*
 * Error end of the card creation chain. It passes the failure on to
 * SwipePreviewFragment.onCardCreateFailed.
 */
package com.syletor.renyan.fragments.PreviewFragments;

import rx.functions.Action1;

class CardCreateErrorAction implements Action1<Throwable> {
    final SwipePreviewFragment fragment;

    CardCreateErrorAction(SwipePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable error) {
        fragment.onCardCreateFailed(error);
    }
}
