/*
 * Rx error callback that casts to Throwable and hands it to the search activity's error handling.
 * It changes no loading state.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class SearchErrorHandler implements Action1 {
    final SearchActivity activity;

    SearchErrorHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        call((Throwable) o);
    }

    public void call(Throwable t) {
        this.activity.handleError(t);
    }
}
