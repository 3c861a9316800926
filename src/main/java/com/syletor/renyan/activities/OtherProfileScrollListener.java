/*
 * Watches the album list's scroll state, but only while the circular layout manager is active. It
 * hides the floating menu during drags and updates the shown album info when scrolling stops.
 */
package com.syletor.renyan.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class OtherProfileScrollListener extends RecyclerView.OnScrollListener {
    final OtherProfileActivity activity;

    OtherProfileScrollListener(OtherProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // An identity check against the activity's circle layout manager; with any other layout
        // manager, scroll states are ignored.
        if (activity.mAlbums.getLayoutManager() == activity.circleLayoutManager) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                activity.mFloatingMenu.setVisibility(View.GONE);
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int pos = activity.circleLayoutManager.getCurrentPosition();
                // Album info is reloaded only when the settled index differs. For example,
                // settling back on index 2 after a short drag from 2 redraws nothing.
                if (activity.selectedAlbumIndex != pos) {
                    activity.selectedAlbumIndex = pos;
                    activity.showAlbumInfo(pos);
                }
                // Shown again on every idle state, even if the index did not change. The settling
                // state leaves the menu as it is.
                activity.mFloatingMenu.setVisibility(View.VISIBLE);
            }
        }
    }
}
