/*
 * Turns a swipe-to-refresh gesture on the album list into a call to HomeAlbumFragment.loadAlbums
 * with its flag set to true.
 */
package com.syletor.renyan.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class AlbumRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final HomeAlbumFragment fragment;

    AlbumRefreshListener(HomeAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        //加载最新数据
        fragment.loadAlbums(true);
    }
}
