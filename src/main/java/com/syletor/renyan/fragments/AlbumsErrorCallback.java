/*
 * Handles a failed album request: it stops the refresh spinner, then passes the Throwable to the
 * fragment's handleError.
 */
package com.syletor.renyan.fragments;

import rx.functions.Action1;

class AlbumsErrorCallback implements Action1 {
    final HomeAlbumFragment fragment;

    AlbumsErrorCallback(HomeAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object event) {
        // The Action1 is untyped, so this cast requires that only Throwables are delivered here.
        this.onAlbumsError((Throwable) event);
    }

    public void onAlbumsError(Throwable error) {
        fragment.refreshLayout.setRefreshing(false);
        fragment.handleError(error);
    }
}
