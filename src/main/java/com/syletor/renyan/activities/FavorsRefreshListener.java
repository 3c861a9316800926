/*
 * Forwards the pull-to-refresh layout's refresh event to the likes activity's reload method.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.views.pulltorefresh.PullRefreshLayout;

class FavorsRefreshListener implements PullRefreshLayout.RefreshListener {
    final FavorsActivity activity;

    FavorsRefreshListener(FavorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.reload();
    }
}
