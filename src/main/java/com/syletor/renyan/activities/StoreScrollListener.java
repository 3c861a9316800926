/*
 * Tracks the card centred by the store's layout manager. When scrolling stops, it records the new
 * position and shows that card's info.
 */
package com.syletor.renyan.activities;

import android.support.v7.widget.RecyclerView;

class StoreScrollListener extends RecyclerView.OnScrollListener {
    final MyStoreActivity activity;

    StoreScrollListener(MyStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int pos = activity.layoutManager.getCurrentPosition();
            // Skipped when the position is unchanged, so a scroll that settles back on card 3 does
            // not reload its info.
            if (activity.selectedPosition != pos) {
                activity.selectedPosition = pos;
                activity.showAlbumInfo(activity.selectedPosition);
            }
        }
    }
}
