package com.syletor.renyan.fragments;

import rx.functions.Action1;

/**
 * A failed selection load: the fragment reports it; the cards shown stay.
 */
class FetchSelectionError implements Action1<Throwable> {

    final DailySelectionFragment fragment;

    FetchSelectionError(DailySelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        fragment.handleError(throwable);
    }
}
