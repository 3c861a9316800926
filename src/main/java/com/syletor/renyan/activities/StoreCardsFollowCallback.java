/*
 * Rx success callback for the follow request in StoreCardsDetailActivity. On success it updates
 * the follow flag, rebinds the buttons and calls broadcastFollow.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class StoreCardsFollowCallback implements Action1<ResponseHeaderEntity> {
    final StoreCardsDetailActivity activity;
    StoreCardsFollowCallback(StoreCardsDetailActivity activity){this.activity = activity;}
    @Override
    public void call(ResponseHeaderEntity response) {
        handleFollowResponse(response);
    }

    public void handleFollowResponse(ResponseHeaderEntity responseHeaderEntity) {
        // Runs first, so the loading indicator clears on every reply, whether it succeeded or not.
        activity.hideLoading();
        if (responseHeaderEntity.getRetcode() == 1) {
            // isSubscribe is set before bindShareButtons runs, so that call sees the new value.
            activity.isSubscribe = true;
            activity.bindShareButtons();
            ToastUtils.showShortToast("关注成功");
            activity.broadcastFollow();
        } else {
            // Error code 1201 maps to the fixed already-followed message. Any other failure shows
            // the server's msg.
            if (responseHeaderEntity.getErrorCode() == 1201) {
                ToastUtils.showShortToast("已经关注过该言集");
            } else {
                ToastUtils.showShortToast(responseHeaderEntity.getMsg());
            }
        }
    }
}
