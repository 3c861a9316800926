/*
 * Flips the selected flag of the item at the position captured at construction and shows the new
 * state with setCheckedImmediately. The checkbox is set from the flag's negation before the flag
 * itself flips, so both end up matching. The captured position must still index the same item when
 * the click arrives.
 */
package com.syletor.renyan.adapter;

import android.view.View;

class CheckBoxClickListener implements android.view.View.OnClickListener {
    final PhotoAlbumAdapter adapter;
    final int position;
    final PhotoAlbumAdapter.ImageViewHolder holder;

    CheckBoxClickListener(PhotoAlbumAdapter adapter, PhotoAlbumAdapter.ImageViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        boolean checked;
        if (!adapter.items.get(position).selected)
            checked = true;
        else
            checked = false;
        holder.checkBox.setCheckedImmediately(checked);
        adapter.items.get(position).selected = !adapter.items.get(position).selected;
    }
}
