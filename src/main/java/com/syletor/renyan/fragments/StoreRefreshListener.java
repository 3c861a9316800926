/*
 * Pull-to-refresh handler that empties the goods list and reloads from the start.
 */
package com.syletor.renyan.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class StoreRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final StoreFragment fragment;

    StoreRefreshListener(StoreFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onRefresh() {
        fragment.items.clear();
        fragment.adapter.f();
        // Resetting page to 1 lets StoreGoodsLoaded insert the recommended item again.
        fragment.page = 1;
        fragment.loadItems();

    }
}
