package com.syletor.renyan.fragments;

import rx.functions.Action1;

/**
 * A failed selection load: the fragment reports it; the cards shown stay.
 */
class FetchLatestError implements Action1<Throwable> {

    final DailySelectionFragment fragment;

    FetchLatestError(DailySelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        fragment.handleError(throwable);
    }
}
