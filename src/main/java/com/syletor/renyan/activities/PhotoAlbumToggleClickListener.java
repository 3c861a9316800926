/*
 * Toggles the folder list: if it is INVISIBLE the show animation runs, otherwise the hide
 * animation runs. The hide listener sets INVISIBLE when it ends, and that is the state this check
 * reads.
 */
package com.syletor.renyan.activities;

import android.view.View;

class PhotoAlbumToggleClickListener implements View.OnClickListener {

    final PhotoAlbumActivity activity;

    PhotoAlbumToggleClickListener(PhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.albumRecyclerView.getVisibility() == View.INVISIBLE) {
            activity.albumRecyclerView.startAnimation(activity.showAnimation);
        } else {
            activity.albumRecyclerView.startAnimation(activity.hideAnimation);
        }
    }
}
