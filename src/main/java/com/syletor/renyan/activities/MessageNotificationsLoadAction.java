/*
 * Rx success callback that fills MessageNotificationActivity's list from a server response.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.MessageNotifications;
import com.syletor.renyan.util.ToastUtils;

import java.util.List;
import rx.functions.Action1;

class MessageNotificationsLoadAction implements Action1 {
    final MessageNotificationActivity activity;

    MessageNotificationsLoadAction(MessageNotificationActivity activity) {
        this.activity = activity;
    }

    public void call(Object value) {
        showNotifications((MessageNotifications) value);
    }

    public void showNotifications(MessageNotifications response) {
        // Both indicators are cleared first, whatever the outcome, so the screen stops showing
        // progress even when the retcode is a failure.
        int gone = 8;
        activity.mProgress.setVisibility(gone);
        activity.mRefreshLayout.setRefreshing(false);
        if (response.getRetcode() != 1) {
            ToastUtils.showShortToast(response.getMsg());
            return;
        }
        List list = response.getMessages();
        // A null or empty list keeps the old rows and shows a fixed toast instead. A non-empty
        // list replaces all rows, makes the list view visible (0 is View.VISIBLE) and refreshes
        // the adapter.
        if (list != null && list.size() > 0) {
            activity.messages.clear();
            activity.messages.addAll(list);
            activity.mMessageNotificationsView.setVisibility(0);
            activity.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortToast("暂无私信");
        }
    }
}
