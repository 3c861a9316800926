/*
 * Handles the first page of subscribe notifications for SubscribeActivity. It replaces the
 * progress view with the refresh layout, appends the entries to the activity's subscribes list and
 * tells notificationAdapter whether more pages exist.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.SubscribeNotifications;
import com.syletor.renyan.util.ToastUtils;

import java.util.List;
import rx.functions.Action1;

class SubscribeLoadCallback implements Action1<SubscribeNotifications> {
    final SubscribeActivity activity;
    SubscribeLoadCallback(SubscribeActivity activity){this.activity = activity;}
    @Override
    public void call(SubscribeNotifications response) {
        handleSubscribesLoaded(response);
    }
    public void handleSubscribesLoaded(SubscribeNotifications subscribeNotifications){
        // Both view changes happen before retcode is checked. A failed reply therefore still
        // leaves the list area visible and the spinner gone.
        activity.mProgress.setVisibility(View.GONE);

        activity.mRefreshLayout.setVisibility(View.VISIBLE);
        if (subscribeNotifications.getRetcode() == 1) {
            List<SubscribeNotifications.SubscribeInfosEntity> subscribeInfosEntities
                    = subscribeNotifications.getSubscribes();
            if (subscribeInfosEntities != null && subscribeInfosEntities.size() > 0) {
                activity.mSubscribesView.setVisibility(View.VISIBLE);
                activity.subscribes.addAll(subscribeInfosEntities);
                // Fewer than 10 entries, such as 4, sets noMore. An empty or null list shows the
                // no-follows toast instead.
                if (subscribeInfosEntities.size() < 10) {
                    activity.notificationAdapter.setNoMore(true);
                }
            } else {
                ToastUtils.showShortToast("暂无关注");
            }
            // Skipped on failure, where only the server's msg is shown.
            activity.notificationAdapter.finishLoad();
        } else {
            ToastUtils.showShortToast(subscribeNotifications.getMsg());
        }
    }
}
