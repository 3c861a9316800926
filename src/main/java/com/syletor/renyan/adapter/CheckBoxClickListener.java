package com.syletor.renyan.adapter;

import android.view.View;

/**
 * Keeps the holder's checkbox and the item's selected flag in step on each click.
 */
class CheckBoxClickListener implements android.view.View.OnClickListener {
    final PhotoAlbumAdapter adapter;
    final int position;
    final PhotoAlbumAdapter.ImageViewHolder holder;

    CheckBoxClickListener(PhotoAlbumAdapter photoalbumadapter, PhotoAlbumAdapter.ImageViewHolder imageviewholder, int i) {
        adapter = photoalbumadapter;
        holder = imageviewholder;
        position = i;
    }

    @Override
    public void onClick(View view) {
        PhotoAlbumAdapter.ImageViewHolder imageviewholder = holder;
        boolean flag;
        // The checkbox gets the inverse of the old flag before the flag itself flips, so both end
        // up equal.
        if (!((PhotoAlbumAdapter.PhotoItem) adapter.items.get(position)).selected)
            flag = true;
        else
            flag = false;
        imageviewholder.checkBox.setCheckedImmediately(flag);
        ((PhotoAlbumAdapter.PhotoItem) adapter.items.get(position)).selected = !((PhotoAlbumAdapter.PhotoItem) adapter.items.get(position)).selected;
    }
}
