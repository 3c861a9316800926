/*
 * Reports a thumbnail click to the given ThumbItemClickListener with the holder's root view (not
 * the clicked subview) and its layout position as read at click time; a null listener drops the
 * click.
 */
package com.syletor.renyan.adapter;

import android.view.View;

class AlbumThumbClickListener implements android.view.View.OnClickListener {
    final AlbumThumbAdapter.AlbumThumbHolder holder;
    final AlbumThumbAdapter.ThumbItemClickListener listener;

    AlbumThumbClickListener(AlbumThumbAdapter.AlbumThumbHolder holder, AlbumThumbAdapter.ThumbItemClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null)
            listener.onItemClick(holder.itemView, holder.getLayoutPosition());
    }
}
