/*
 * Passes any error from fetching a tag's cards to the fragment's handleError and leaves the card
 * views unchanged.
 */
package com.syletor.renyan.fragments;

import rx.functions.Action1;

class TidCardsErrorSubscriber implements Action1<Throwable> {
    private final ClassTagFragment fragment;

    TidCardsErrorSubscriber(ClassTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable result) {
        fragment.handleError(result);
    }
}
