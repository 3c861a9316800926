/*
 * ProgressAdapter load listener for SubscribeAlbumActivity. Each onLoadMore request from the
 * adapter is passed to the activity's loadMore.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.adapter.ProgressAdapter;

class SubscribeAlbumRetryListener implements ProgressAdapter.ProgressLoadListener {
    final SubscribeAlbumActivity activity;
    SubscribeAlbumRetryListener(SubscribeAlbumActivity activity){this.activity=activity;}
    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
