/*
 * Rx success callback for the album request: on retcode 1 it refreshes the follow state and binds
 * the first album, otherwise it toasts the server message.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Albums;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

 class AlbumsAction implements Action1 {
    final AlbumCardsActivity activity;

    AlbumsAction(AlbumCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object response) {
        onAlbums((Albums) response);
    }

    public void onAlbums(Albums result) {
        if (result.getRetcode() == 1) {
            // When pageStatus is 100, the follow flag and button are left as they are and only the
            // album info is rebound.
            if (activity.pageStatus != 100) {
                activity.isSubscribed = result.getHasSubscribe() == 1;
                activity.updateFollowButton(activity.isSubscribed);
            }
            // Assumes a non-empty album list; an empty list throws IndexOutOfBoundsException here.
            activity.album = result.getAlbums().get(0);
            activity.bindAlbumInfo(activity.album);
        } else {
            ToastUtils.showShortToast(result.getMsg());
        }
    }
}
