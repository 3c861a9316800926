/*
 * Forwards a click to the adapter's listener field, which is read at click time, so a listener set
 * later still receives it; a null listener drops the click.
 */
package com.syletor.renyan.adapter;

import android.view.View;

class AlbumSubscribeClickListener implements android.view.View.OnClickListener {
    final AlbumSubscribeAdapter adapter;

    AlbumSubscribeClickListener(AlbumSubscribeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null)
            adapter.listener.onItemClick(view);
    }
}
