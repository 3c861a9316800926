/*
 * Rx error callback for the activities feed load that hands the throwable back to the owning
 * ActivitiesFragment.
 */
package com.syletor.renyan.fragments;

import rx.functions.Action1;

class ActivitiesLoadError implements Action1<Throwable> {

    final ActivitiesFragment fragment;

    ActivitiesLoadError(ActivitiesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        this.handleError(throwable);
    }

    public void handleError(Throwable error) {
        // The spinner is cleared before the fragment's handler runs, so it stops even if that
        // handler throws.
        this.fragment.swipeRefreshLayout.setRefreshing(false);
        this.fragment.handleError(error);
    }

}
