package com.syletor.renyan.activities;

import com.syletor.renyan.fragments.PreviewFragments.ChooseAlbumFragment;
import com.syletor.renyan.rylogic.repositories.entities.Albums;

/**
 * The album picked in ChooseAlbumFragment moves the older editor on to the swipe preview.
 */
class AlbumSelectListener implements ChooseAlbumFragment.OnAlbumSelectedListener {
    final CreateContentActivity activity;

    AlbumSelectListener(CreateContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAlbumSelected(Albums.AlbumsEntity album, String albumName) {
        activity.showSwipePreview(album, albumName);
    }
}
