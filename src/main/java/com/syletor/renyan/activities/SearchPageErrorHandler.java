package com.syletor.renyan.activities;

import rx.functions.Action1;

/**
 * Paged search error callback.
 */
class SearchPageErrorHandler implements Action1 {
    final SearchActivity activity;

    SearchPageErrorHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        call((Throwable) o);
    }

    /**
     * Load more is re-enabled and the loading flag cleared so another load can start.
     */
    public void call(Throwable t) {
        activity.resultAdapter.setLoadMoreEnabled(true);
        this.activity.resultAdapter.setLoadingMore(false);
        this.activity.handleError(t);
    }
}
