/*
 * Handles one page of search results. The loading flag is cleared before the retcode check, so a
 * failed response also ends loading. On a retcode of 1, page 1 replaces the list and later pages
 * append to it.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.SearchItem;

import java.util.List;
import rx.functions.Action1;

class SearchPageResultHandler implements Action1 {
    final SearchActivity activity;

    SearchPageResultHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        call((SearchItem) o);
    }

    public void call(SearchItem item) {
        this.activity.resultAdapter.setLoadingMore(false);
        if (item.getRetcode() == 1) {
            List<SearchItem.ResultsEntity> entities = item.getResults();
            // Empty or null results disable load more instead of changing the list.
            if (entities == null || entities.size() <= 0) {
                this.activity.resultAdapter.setLoadMoreDisabled(true);
            } else if (this.activity.page == 1) {
                this.activity.handleQueryResult(entities);
            } else {
                this.activity.appendResults(entities);
            }
            // The page advances after every successful response, including an empty one. For
            // example, page 1 with results becomes 2, so the next request asks for page 2.
            this.activity.page = this.activity.page + 1;
        }
    }
}
