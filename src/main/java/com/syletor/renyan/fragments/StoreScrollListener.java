/*
 * Infinite-scroll trigger for the store list: when paging is armed and visibleItemCount plus
 * pastVisiblesItems reaches totalItemCount, it disarms and loads the next page.
 */
package com.syletor.renyan.fragments;

import android.support.v7.widget.RecyclerView;

class StoreScrollListener extends RecyclerView.OnScrollListener {

    final StoreFragment fragment;

    StoreScrollListener(StoreFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        int visibleItemCount = fragment.layoutManager.E();
        int totalItemCount = fragment.layoutManager.S();
        int pastVisiblesItems = fragment.layoutManager.r();

        if (fragment.isLoading) {

            // Example: 4 visible plus 16 past makes 20, which meets a total of 20 and triggers a
            // load.
            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {

                // Clearing the flag before loadItems stops later scroll events from starting a
                // second load.
                fragment.isLoading = false;
                fragment.loadItems();
            }
        }
    }

}
