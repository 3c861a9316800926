/*
 * Handles a failed recommendation request. It ends the adapter's loading state and marks load-more
 * finished. It then refreshes the adapter and passes the error to handleError.
 */
package com.syletor.renyan.fragments;

import rx.functions.Action1;

class RecommendErrorCallback implements Action1 {
    final FriendRecommendFragment fragment;

    RecommendErrorCallback(FriendRecommendFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void call(Object event) {
        this.onRecommendError((Throwable) event);
    }

    public void onRecommendError(Throwable error) {
        fragment.adapter.setLoading(false);
        fragment.adapter.setLoadMoreEnd(true);
        fragment.adapter.refresh();
        fragment.handleError(error);
    }
}
