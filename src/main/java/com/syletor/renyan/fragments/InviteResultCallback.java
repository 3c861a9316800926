/*
 * Reports the server's answer to the accept request from FriendRecommendItemListener as a toast.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class InviteResultCallback implements Action1 {
    final FriendRecommendItemListener listener;
    InviteResultCallback(FriendRecommendItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Object response) {
        this.onInviteResult((ResponseHeaderEntity) response);
    }

    public void onInviteResult(ResponseHeaderEntity result) {
        // An error code of 0 means success and shows a fixed success toast. Any other code shows
        // the message returned in the response.
        if (result.getErrorCode() == 0){
            ToastUtils.showShortToast("邀请成功");
        }else {
            ToastUtils.showShortToast(result.getMsg());
        }
    }
}
