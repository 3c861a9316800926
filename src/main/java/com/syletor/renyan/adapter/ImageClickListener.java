/*
 * Hands the album at the position captured at construction to the adapter's clickListener, which
 * must be set before any click arrives.
 */
package com.syletor.renyan.adapter;

import android.view.View;

class ImageClickListener implements android.view.View.OnClickListener {
    final AlbumChoiceAdapter adapter;
    final int position;

    ImageClickListener(AlbumChoiceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.clickListener.onAlbumClick(adapter.albums.get(position));
    }
}
