/*
 * Reacts to each album grid scroll in three steps. It stores the first visible position in the
 * fragment's pendingOffset. It hides the menu on positive dy and shows it on negative dy. Near the
 * end of the list it requests the page after lastAlbumId.
 */
package com.syletor.renyan.fragments;

import android.support.v7.widget.RecyclerView;

class AlbumScrollListener extends RecyclerView.OnScrollListener {

    final HomeAlbumFragment fragment;

    AlbumScrollListener(HomeAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int lastVisibleItem = fragment.layoutManager.getChildCount();
        int totalItemCount = fragment.layoutManager.getItemCount();
        int[] into = fragment.layoutManager.findFirstVisibleItemPositions((int[]) null);
        if (into != null && into.length > 0) {
            fragment.pendingOffset = into[0];
        }

        if (Math.abs(dy) > 5 && fragment.menuListener != null) {
            if (dy > 0) {
                fragment.menuListener.onMenuHide();
            } else if (dy < 0) {
                fragment.menuListener.onMenuShow();
            }
        }
        // Example: 6 children plus first position 14 gives 20, which meets a total of 20 and
        // loads. canLoadMore is cleared first so further scroll events don't start a second
        // request.
        if (fragment.canLoadMore && (lastVisibleItem + fragment.pendingOffset) >= (totalItemCount)) {
            fragment.canLoadMore = false;
            fragment.loadAlbumsPage(fragment.lastAlbumId);
        }
    }
}
