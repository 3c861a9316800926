/*
 * Reports any failure of the accept request from FriendRecommendItemListener with the same fixed
 * network-error toast, whatever the Throwable.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class InviteErrorCallback implements Action1 {
    final FriendRecommendItemListener listener;
    InviteErrorCallback(FriendRecommendItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Object error) {
        this.onInviteError((Throwable) error);
    }

    public void onInviteError(Throwable error) {
        ToastUtils.showShortToast("网络连接有误");
    }
}
