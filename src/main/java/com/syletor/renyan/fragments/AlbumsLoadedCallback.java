/*
 * Merges a page of albums into HomeAlbumFragment after a response, then stops the refresh spinner
 * whatever the outcome. In refresh mode the new entries go to the front of the list, and otherwise
 * to the end. They are then saved, and canLoadMore is turned back on, which AlbumScrollListener
 * clears while a page loads.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.Albums;
import com.syletor.renyan.util.ToastUtils;

import java.util.List;
import rx.functions.Action1;

class AlbumsLoadedCallback implements Action1 {
    final HomeAlbumFragment fragment;
    final boolean refresh;

    AlbumsLoadedCallback(HomeAlbumFragment fragment,boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void call(Object event) {
        this.onAlbumsLoaded((Albums) event);
    }

    public void onAlbumsLoaded(Albums albums) {
        // A retcode other than 1 shows the server's msg. A null or empty list shows a no-more-data
        // toast. In both cases canLoadMore is not set.
        if (albums.getRetcode() == 1) {
            List<Albums.AlbumsEntity> entities = albums.getAlbums();
            if (entities != null && entities.size() > 0) {
                if (refresh){
                    fragment.albums.addAll(0, entities);
                }else {
                    fragment.albums.addAll(entities);
                }
                fragment.adapter.notifyDataSetChanged();
                fragment.saveAlbums(entities);
                fragment.canLoadMore = true;
            }else {
                ToastUtils.showShortToast("没有更多数据了");
            }
        } else {
            ToastUtils.showShortToast(albums.getMsg());
        }
        fragment.refreshLayout.setRefreshing(false);
    }
}
