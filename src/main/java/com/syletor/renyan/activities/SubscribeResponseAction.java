/*
 * Rx success callback for a follow request: it hides loading, marks the album as followed on
 * retcode 1, and toasts a success, an already-followed or the server message.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

 class SubscribeResponseAction implements Action1 {
    final AlbumCardsActivity activity;

    SubscribeResponseAction(AlbumCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object response) {
        onResponse((ResponseHeaderEntity) response);
    }

    public void onResponse(ResponseHeaderEntity model) {
        activity.hideLoading();
        if (model.getRetcode() == 1) {
            activity.isSubscribed = true;
            ToastUtils.showShortToast("关注成功");
        } else if (model.getErrorCode() == 1201) {
            ToastUtils.showShortToast("已经关注过该言集");
        } else {
            ToastUtils.showShortToast(model.getMsg());
        }
    }
}
