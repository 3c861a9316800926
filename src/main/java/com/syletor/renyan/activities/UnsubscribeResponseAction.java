/*
 * Rx success callback for an unfollow request: on retcode 1 it clears the follow flag and toasts
 * success, otherwise it toasts the server message; it never touches the loading indicator.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

 class UnsubscribeResponseAction implements Action1 {
    final AlbumCardsActivity activity;

    UnsubscribeResponseAction(AlbumCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object response) {
        onResponse((ResponseHeaderEntity) response);
    }

    public void onResponse(ResponseHeaderEntity model) {
        if (model.getRetcode() == 1) {
            activity.isSubscribed = false;
            ToastUtils.showShortToast("取消关注成功");
        } else {
            ToastUtils.showShortToast(model.getMsg());
        }
    }
}
