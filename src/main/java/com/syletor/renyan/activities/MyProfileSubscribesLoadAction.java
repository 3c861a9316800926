/*
 * Rx success callback that refreshes the subscribed-albums list.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Subscribes;
import com.syletor.renyan.util.ToastUtils;

import java.util.List;
import rx.functions.Action1;

class MyProfileSubscribesLoadAction implements Action1 {
    final MyProfileActivity activity;

    MyProfileSubscribesLoadAction(MyProfileActivity activity) {
        this.activity = activity;
    }

    public void call(Object value) {
        showSubscribes((Subscribes) value);
    }

    public void showSubscribes(Subscribes response) {
        if (response.getRetcode() == 1) {
            // On retcode 1 the list is cleared first, so a null or empty result leaves it empty,
            // and the adapter is notified either way. Other retcodes keep the old rows and show
            // the message as a toast.
            activity.subscribes.clear();
            List list = response.getSubscribes();
            if (list != null && list.size() > 0) {
                activity.subscribes.addAll(list);
            }
            activity.subscribeAlbumAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortToast(response.getMsg());
        }
    }
}
