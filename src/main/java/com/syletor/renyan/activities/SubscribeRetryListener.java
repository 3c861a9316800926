/*
 * ProgressAdapter load listener for SubscribeActivity that turns each onLoadMore request into a
 * call to the activity's loadNextPage.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.adapter.ProgressAdapter;

class SubscribeRetryListener implements ProgressAdapter.ProgressLoadListener {
    final SubscribeActivity activity;
    SubscribeRetryListener(SubscribeActivity activity){this.activity = activity;}
    @Override
    public void onLoadMore() {
        activity.loadNextPage();
    }
}
