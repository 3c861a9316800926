/*
 * Rx success callback that reloads the profile's album list.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Albums;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class MyProfileAlbumsLoadAction implements Action1 {
    final MyProfileActivity activity;

    MyProfileAlbumsLoadAction(MyProfileActivity activity) {
        this.activity = activity;
    }

    public void call(Object value) {
        showAlbums((Albums) value);
    }

    public void showAlbums(Albums response) {
        if (response.getRetcode() != 1) {
            ToastUtils.showShortToast(response.getMsg());
            return;
        }
        // On retcode 1 the list is cleared before the null check, so a null albums field leaves it
        // empty, and refreshAlbums runs in both cases. Other retcodes keep the old list and show
        // the message as a toast.
        activity.albums.clear();
        if (response.getAlbums() != null) {
            activity.albums.addAll(response.getAlbums());
        }
        activity.refreshAlbums();
    }
}
