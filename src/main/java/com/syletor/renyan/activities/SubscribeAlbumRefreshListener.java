/*
 * Pull-to-refresh listener for SubscribeAlbumActivity that calls the activity's refresh whenever
 * the layout reports a pull.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.views.pulltorefresh.PullRefreshLayout;

class SubscribeAlbumRefreshListener implements PullRefreshLayout.RefreshListener {
    final SubscribeAlbumActivity activity;
    SubscribeAlbumRefreshListener(SubscribeAlbumActivity activity){this.activity=activity;}
    @Override
    public void onRefresh() {
        activity.refresh();
    }
}
