package com.syletor.renyan.activities;

/**
 * Search error callback; unlike the paged handler it leaves loading flags alone.
 */
class SearchErrorHandler implements f.d.c_2 {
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
