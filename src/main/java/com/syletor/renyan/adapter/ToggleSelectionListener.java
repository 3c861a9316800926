/*
 * Flips the selected flag of the item at the position captured at construction; it changes only
 * the item data and updates no view.
 */
package com.syletor.renyan.adapter;

import android.view.View;

class ToggleSelectionListener implements View.OnClickListener {
    final PhotoAlbumAdapter adapter;
    final int position;

    ToggleSelectionListener(PhotoAlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.items.get(position).selected)
            adapter.items.get(position).selected = false;
        else
            adapter.items.get(position).selected = true;
    }
}
