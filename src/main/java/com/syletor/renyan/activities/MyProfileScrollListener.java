/*
 * Scroll listener for the profile albums view. It reacts only while the circular layout manager is
 * installed.
 */
package com.syletor.renyan.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class MyProfileScrollListener extends RecyclerView.OnScrollListener {
    final MyProfileActivity activity;

    MyProfileScrollListener(MyProfileActivity activity) {
        super();
        this.activity = activity;
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The check compares by reference, so any other layout manager gets no menu or selection
        // changes.
        if (activity.mAlbumsView.getLayoutManager() == activity.circleLayoutManager) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // Dragging hides the floating menu; reaching idle shows it again after the
                // selection check.
                activity.mFloatingMenu.setVisibility(View.GONE);
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int position = activity.circleLayoutManager.getCurrentPosition();
                // Album info reloads only when the settled position differs; for example, settling
                // on 2 when 2 is already selected does nothing. favorIcon's visibility chooses
                // subscribed-album info over own-album info.
                if (activity.selectedIndex != position) {
                    activity.selectedIndex = position;
                    if (activity.favorIcon.isShown()) {
                        activity.showSubscribeAlbumInfo(position);
                    } else {
                        activity.showAlbumInfo(position);
                    }
                }
                activity.mFloatingMenu.setVisibility(View.VISIBLE);
            }
        }
    }
}
