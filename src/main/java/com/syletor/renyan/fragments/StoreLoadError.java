/*
 * Rx error callback for the store load that passes the throwable to the fragment's handleError and
 * then stops the pull-to-refresh spinner.
 */
package com.syletor.renyan.fragments;

import rx.functions.Action1;

class StoreLoadError implements Action1<Throwable> {

    final StoreFragment fragment;

    StoreLoadError(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable error) {
        fragment.handleError(error);
        fragment.refreshLayout.setRefreshing(false);
    }
}
