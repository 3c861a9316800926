package com.syletor.renyan.adapter;

import android.view.View;

/**
 * Flips the selected flag of the item at the position fixed at construction; no view is refreshed
 * here.
 */
class ToggleSelectionListener implements View.OnClickListener {
    final PhotoAlbumAdapter adapter;
    final int position;

    ToggleSelectionListener(PhotoAlbumAdapter photoalbumadapter, int i) {
        adapter = photoalbumadapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        if (((PhotoAlbumAdapter.PhotoItem) adapter.items.get(position)).selected)
            ((PhotoAlbumAdapter.PhotoItem) adapter.items.get(position)).selected = false;
        else
            ((PhotoAlbumAdapter.PhotoItem) adapter.items.get(position)).selected = true;
    }
}
