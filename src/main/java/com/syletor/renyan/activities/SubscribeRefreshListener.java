/*
 * Pull-to-refresh listener for SubscribeActivity that calls refreshPage each time the refresh
 * layout reports a pull.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.views.pulltorefresh.PullRefreshLayout;

class SubscribeRefreshListener implements PullRefreshLayout.RefreshListener {
    final SubscribeActivity activity;
    SubscribeRefreshListener(SubscribeActivity activity){this.activity = activity;}
    @Override
    public void onRefresh() {
        activity.refreshPage();
    }
}
