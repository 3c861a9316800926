/*
 * Click listener that finishes PhotoAlbumActivity and sets no result itself, so nothing selected
 * is returned.
 */
package com.syletor.renyan.activities;

import android.view.View;

class PhotoAlbumCloseClickListener implements View.OnClickListener {

    final PhotoAlbumActivity activity;

    PhotoAlbumCloseClickListener(PhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
