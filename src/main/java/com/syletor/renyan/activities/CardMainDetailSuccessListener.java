/*
 * Turns the server's answer to following the card's album into a toast.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;

import rx.functions.Action1;

class CardMainDetailSuccessListener implements Action1<ResponseHeaderEntity> {

    final CardMainActivity activity;

    CardMainDetailSuccessListener(CardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(ResponseHeaderEntity entity) {
        // Hidden before branching, so the dialog closes on every outcome.
        activity.hideLoading();
        // Retcode 1 is success; otherwise error code 1201 means the album is already followed, and
        // any other failure shows the server's message.
        if (entity.getRetcode() == 1) {
            ToastUtils.showShortToast("关注成功");
        } else if (entity.getErrorCode() == 1201) {
            ToastUtils.showShortToast("已经关注该言集");
        } else {
            ToastUtils.showShortToast(entity.getMsg());
        }
    }
}
