/*
 * Rx result callback that, unlike the other comment result handlers, never hides the loading
 * indicator and shows the server message as a toast whatever the outcome.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;

import rx.functions.Action1;

class CardCommentToastResultListener implements Action1<ResponseHeaderEntity> {

    final CardCommentActivity activity;

    CardCommentToastResultListener(CardCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(ResponseHeaderEntity responseHeaderEntity) {
        handleResult(responseHeaderEntity);
    }

    public void handleResult(ResponseHeaderEntity entity) {
        // Only on retcode 1 is the list reloaded with loadCommentsPage(true), after the toast.
        if (entity.getRetcode() == 1) {
            ToastUtils.showShortToast(entity.getMsg());
            activity.loadCommentsPage(true);
        } else {
            ToastUtils.showShortToast(entity.getMsg());
        }
    }
}
