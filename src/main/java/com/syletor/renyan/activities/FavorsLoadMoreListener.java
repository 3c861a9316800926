/*
 * Forwards the progress adapter's load-more event to the likes activity's loadMore method.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.adapter.ProgressAdapter;

class FavorsLoadMoreListener implements ProgressAdapter.ProgressLoadListener {
    final FavorsActivity activity;

    FavorsLoadMoreListener(FavorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
