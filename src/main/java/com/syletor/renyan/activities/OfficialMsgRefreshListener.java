/*
 * Pull-to-refresh callback that calls the official messages activity's refreshMessages each time
 * the user pulls the list down.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.views.pulltorefresh.PullRefreshLayout;

class OfficialMsgRefreshListener implements PullRefreshLayout.RefreshListener {
    final OfficialMsgActivity activity;

    OfficialMsgRefreshListener(OfficialMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshMessages();
    }
}
