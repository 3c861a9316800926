/*
 * Answers the result adapter's load-more request by asking the search activity to reload. The
 * callback takes no arguments.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.adapter.SearchResultAdapter;

class SearchAdapterRetryCallback implements SearchResultAdapter.OnLoadMoreListener {
    final SearchActivity activity;

    SearchAdapterRetryCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        this.activity.reload();
    }
}
