/*
 * Handles a reload of subscribe notifications for SubscribeActivity. It stops the pull-to-refresh
 * indicator, replaces the subscribes list with the new page and updates the adapter's end-of-list
 * state.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.SubscribeNotifications;

import java.util.List;
import rx.functions.Action1;

class SubscribeResetCallback implements Action1<SubscribeNotifications> {
    final SubscribeActivity activity;
    /**
     * Page size supplied by the caller. A reply with fewer entries than this sets noMore.
     */
    final int pageSize;
    SubscribeResetCallback(SubscribeActivity activity, int pageSize){this.activity = activity; this.pageSize = pageSize;}
    @Override
    public void call(SubscribeNotifications response) {
        handleSubscribesReset(response);
    }
    public void handleSubscribesReset(SubscribeNotifications subscribeNotifications){
        activity.mRefreshLayout.setRefreshing(false);
        if (subscribeNotifications.getRetcode() == 1) {
            List<SubscribeNotifications.SubscribeInfosEntity> subscribeInfosEntities
                    = subscribeNotifications.getSubscribes();
            if (subscribeInfosEntities != null && subscribeInfosEntities.size() > 0) {
                // Old entries are cleared only when the new page is non-empty. An empty or failed
                // reply keeps the current list and just sets noMore.
                activity.subscribes.clear();
                activity.subscribes.addAll(subscribeInfosEntities);
                // With a pageSize of 10, a 6-entry reply sets noMore.
                if(subscribeInfosEntities.size()<pageSize){
                    activity.notificationAdapter.setNoMore(true);
                }
            } else {
                activity.notificationAdapter.setNoMore(true);
            }
        } else {
            activity.notificationAdapter.setNoMore(true);
        }
        activity.notificationAdapter.finishLoad();
    }
}
