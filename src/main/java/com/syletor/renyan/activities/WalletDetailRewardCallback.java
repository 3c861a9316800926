/*
 * Appends a loaded page of reward orders to the detail list. It then uses hasMore to either allow
 * or stop scroll paging.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.AccountResponse;
import com.syletor.renyan.util.ToastUtils;

import rx.functions.Action1;

class WalletDetailRewardCallback implements Action1 {
    final WalletDetaillActivity activity;

    WalletDetailRewardCallback(WalletDetaillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object object) {
        AccountResponse response = (AccountResponse) object;
        onRewardsLoaded(response);
    }

    public void onRewardsLoaded(AccountResponse response) {
        // A non-1 retcode or a null order list only toasts the message. hasMore keeps its value,
        // which is false after a load started by scrolling.
        if (response.getRetcode() == 1 && response.getRewardOrders() != null) {
            // Orders are appended, so pages build up in the list. An empty page ends paging.
            if (response.getRewardOrders().size() > 0) {
                activity.orders.addAll(response.getRewardOrders());
                activity.adapter.notifyDataSetChanged();
                activity.hasMore = true;
            } else {
                activity.hasMore = false;
            }
        } else {
            ToastUtils.showShortToast(response.getMsg());
        }
    }
}
