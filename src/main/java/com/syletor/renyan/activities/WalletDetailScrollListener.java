/*
 * Pages the reward order list on scroll. When the last item is on screen and more data is
 * expected, it asks the activity for the next page.
 */
package com.syletor.renyan.activities;

import android.support.v7.widget.RecyclerView;

class WalletDetailScrollListener extends RecyclerView.OnScrollListener {
    final WalletDetaillActivity activity;

    WalletDetailScrollListener(WalletDetaillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int visibleItem = activity.layoutManager.getChildCount();
        int totalItemCount = activity.layoutManager.getItemCount();
        int firstVisible = activity.layoutManager.findFirstVisibleItemPosition();
        // load the next page once the end of the list is visible
        if (activity.hasMore && visibleItem + firstVisible >= totalItemCount) {
            // hasMore is cleared first so further scroll events start no extra loads until the
            // reward callback sets it again. page is increased before loadOrders runs.
            activity.hasMore = false;
            ++activity.page;
            activity.loadOrders();
        }
    }
}
