package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.SearchItem;

/**
 * Maps each query text to a search request.
 */
class SearchQueryFunction implements f.d.z<CharSequence, f.bg<SearchItem>> {
    final SearchActivity activity;

    SearchQueryFunction(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public f.bg<SearchItem> a(CharSequence query) {
        // page, pageSize and searchType are read when each query arrives, not when this is built.
        return this.activity.searchRepository.search(this.activity.page, this.activity.pageSize, query.toString(), this.activity.typeParam(this.activity.searchType));
    }
}
