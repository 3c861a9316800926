/*
 * Debounced click handler for the album privacy row: each click that gets past the debounce calls
 * the holder's privateTextClick.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlbumPrivateClickListener extends DebouncingOnClickListener {
    final CreateAlbumAdapter$AlbumPrivateHolder$$ViewBinder viewBinder;
    final CreateAlbumAdapter.AlbumPrivateHolder holder;

    AlbumPrivateClickListener(CreateAlbumAdapter$AlbumPrivateHolder$$ViewBinder viewBinder, CreateAlbumAdapter.AlbumPrivateHolder holder) {
        this.viewBinder = viewBinder;
        this.holder = holder;
    }

    /**
     * DebouncingOnClickListener calls doClick rather than onClick, and drops clicks that come in
     * before its debounce resets.
     */
    @Override
    public void doClick(View v) {
        holder.privateTextClick();
    }
}
