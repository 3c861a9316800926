/*
 * Load-more hook for the cards adapter. When the adapter asks for more items, it calls the
 * activity's loadCards with false.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.adapter.CardAbsAdapter;

class AlbumCardsRefreshCallback implements CardAbsAdapter.LoadMoreListener {
    final AlbumCardsActivity activity;

    AlbumCardsRefreshCallback(AlbumCardsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadCards(false);
    }
}
