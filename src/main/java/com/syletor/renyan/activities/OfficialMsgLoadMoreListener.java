/*
 * Adapter callback that asks the official messages activity to fetch its next page when the list
 * reports it needs more.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.adapter.ProgressAdapter;

class OfficialMsgLoadMoreListener implements ProgressAdapter.ProgressLoadListener {
    final OfficialMsgActivity activity;

    OfficialMsgLoadMoreListener(OfficialMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadNextPage();
    }
}
