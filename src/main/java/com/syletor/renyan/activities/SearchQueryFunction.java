/*
 * Turns query text into a search request. The activity's page, page size and type parameter are
 * read when each query arrives, so the page must be set before the query is emitted.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.SearchItem;
import rx.Observable;
import rx.functions.Func1;

class SearchQueryFunction implements Func1<CharSequence, Observable<SearchItem>> {
    final SearchActivity activity;

    SearchQueryFunction(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<SearchItem> call(CharSequence query) {
        return this.activity.searchRepository.searchItems(this.activity.page, this.activity.pageSize, query.toString(), this.activity.typeParam(this.activity.searchType));
    }
}
