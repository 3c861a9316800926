/*
 * Debounced click handler for the album tag row: each click that gets past the debounce calls the
 * holder's onContainerClick.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlbumTagClickListener extends DebouncingOnClickListener {
    final CreateAlbumAdapter$AlbumTagHolder$$ViewBinder viewBinder;
    final CreateAlbumAdapter.AlbumTagHolder holder;

    AlbumTagClickListener(CreateAlbumAdapter$AlbumTagHolder$$ViewBinder viewBinder, CreateAlbumAdapter.AlbumTagHolder holder) {
        this.viewBinder = viewBinder;
        this.holder = holder;
    }

    /**
     * Repeat taps that arrive before the debounce resets never reach the holder.
     */
    @Override
    public void doClick(View v) {
        holder.onContainerClick();
    }
}
