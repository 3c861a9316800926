/*
 * Handles the response to a new search. On a retcode of 1 it advances the page and passes the
 * results to handleQueryResult. It does not check for empty or null results.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.SearchItem;
import rx.functions.Action1;

class SearchResultHandler implements Action1 {
    final SearchActivity activity;

    SearchResultHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        call((SearchItem) o);
    }

    public void call(SearchItem item) {
        if (item.getRetcode() == 1) {
            this.activity.page = this.activity.page + 1;
            this.activity.handleQueryResult(item.getResults());
        }
    }
}
