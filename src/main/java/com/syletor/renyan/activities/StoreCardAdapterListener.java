/*
 * Load-more callback from the card adapter that asks the store activity to fetch its next page of
 * cards.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.adapter.CardAbsAdapter;

class StoreCardAdapterListener implements CardAbsAdapter.LoadMoreListener {
    final MyStoreActivity activity;

    StoreCardAdapterListener(MyStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadNextPage();
    }
}
