/*
 * Rx success callback for the unfollow request in StoreCardsDetailActivity. It matches the follow
 * callback but has no hideLoading call and no special error code.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class StoreCardsUnfollowCallback implements Action1<ResponseHeaderEntity> {
    final StoreCardsDetailActivity activity;
    StoreCardsUnfollowCallback(StoreCardsDetailActivity activity){this.activity  = activity;}
    @Override
    public void call(ResponseHeaderEntity response) {
        handleUnfollowResponse(response);
    }
    public void handleUnfollowResponse(ResponseHeaderEntity responseHeaderEntity) {
        if (responseHeaderEntity.getRetcode() == 1) {
            // isSubscribe is cleared before bindShareButtons, so that call sees the unfollowed
            // state. Any failure shows only the server's msg.
            activity.isSubscribe = false;
            activity.bindShareButtons();
            ToastUtils.showShortToast("取消关注成功");
            activity.broadcastFollow();
        } else {
            ToastUtils.showShortToast(responseHeaderEntity.getMsg());
        }
    }
}
