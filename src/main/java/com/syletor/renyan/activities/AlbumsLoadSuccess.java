/*
 * Appends a loaded page of albums to the profile screen's list, then refreshes the adapter and the
 * album totals. Nothing changes unless the retcode is 1.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Albums;

import rx.functions.Action1;

class AlbumsLoadSuccess implements Action1 {
    final OtherProfileActivity activity;

    AlbumsLoadSuccess(OtherProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleAlbumsResult((Albums) o);
    }

    public void handleAlbumsResult(Albums res) {
        if (res.getRetcode() == 1) {
            if (res.getAlbums().size() > 0) {
                activity.albums.addAll(res.getAlbums());
                // The response list is emptied after copying, and the activity's list keeps its
                // own references to the items.
                res.getAlbums().clear();
            }
            // Runs even for an empty page, so the totals are still recomputed.
            activity.albumAdapter.notifyDataSetChanged();
            activity.refreshAlbumTotals();
        }
    }
}
