/*
 * Handles a failed card request. Only for page 0 does it fall back to cached cards; in every case
 * the error then goes to handleError.
 */
package com.syletor.renyan.fragments;

import rx.functions.Action1;

class CardsErrorCallback implements Action1 {
    final HomeCardFragment fragment;

    final int page;

    CardsErrorCallback(HomeCardFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void call(Object event) {
        this.onCardsError((Throwable) event);
    }

    public void onCardsError(Throwable error) {
        if (this.page == 0) {
            fragment.loadCachedCards();
        }
        fragment.handleError(error);
    }
}
