/*
 * Handles a further page of subscribe notifications for SubscribeActivity. It adds to the
 * subscribes list and never clears it.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.SubscribeNotifications;

import java.util.List;
import rx.functions.Action1;

class SubscribeRefreshCallback implements Action1<SubscribeNotifications> {
    final SubscribeActivity activity;
    SubscribeRefreshCallback(SubscribeActivity activity){this.activity = activity;}
    @Override
    public void call(SubscribeNotifications response) {
        handleSubscribesRefreshed(response);
    }
    public void handleSubscribesRefreshed(SubscribeNotifications subscribeNotifications){
        // Loading is cleared on every reply before anything else.
        activity.notificationAdapter.setLoading(false);
        if (subscribeNotifications.getRetcode() == 1) {
            List<SubscribeNotifications.SubscribeInfosEntity> subscribeInfosEntities
                    = subscribeNotifications.getSubscribes();
            if (subscribeInfosEntities != null && subscribeInfosEntities.size() > 0) {
                activity.subscribes.addAll(subscribeInfosEntities);
                // noMore is set for a page under 10 (such as 9 entries), for an empty or null page
                // and for a failed retcode. Only a page of 10 or more allows another load, and
                // finishLoad always follows.
                if(subscribeInfosEntities.size()<10) {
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
