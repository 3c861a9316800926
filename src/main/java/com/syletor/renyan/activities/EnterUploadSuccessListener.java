package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;

import rx.functions.Action1;

/**
 * After the picture upload the sign-in goes on whatever the answer; a refused update is told.
 */
class EnterUploadSuccessListener implements Action1 {
    final EnterActivity activity;
    final int cardId;

    EnterUploadSuccessListener(EnterActivity activity, int cardId) {
        this.activity = activity;
        this.cardId = cardId;
    }

    @Override
    public void call(Object response) {
        handleResponse((ResponseHeaderEntity) response);
    }

    public void handleResponse(ResponseHeaderEntity response) {
        if (response.getRetcode() != 1) {
            ToastUtils.showShortToast("获取用户头像失败");
        }
        activity.refreshAll(cardId);
    }
}
