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
     * Load more is disabled and the loading flag cleared, so only a new search starts another load.
     */
    public void call(Throwable t) {
        activity.resultAdapter.setLoadMoreDisabled(true);
        this.activity.resultAdapter.setLoadingMore(false);
        this.activity.handleError(t);
    }
}
