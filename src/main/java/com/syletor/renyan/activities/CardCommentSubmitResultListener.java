/*
 * Rx result callback with the same flow as the other comment result handlers: loading is hidden
 * first, retcode 1 triggers loadCommentsPage(true), and any other retcode shows the server's
 * message.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;

import rx.functions.Action1;

class CardCommentSubmitResultListener implements Action1<ResponseHeaderEntity> {

    final CardCommentActivity activity;

    CardCommentSubmitResultListener(CardCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(ResponseHeaderEntity responseHeaderEntity) {
        handleResult(responseHeaderEntity);
    }

    public void handleResult(ResponseHeaderEntity entity) {
        activity.hideLoading();
        // Any retcode other than 1, error codes included, leaves the comment list unchanged.
        if (entity.getRetcode() == 1) {
            activity.loadCommentsPage(true);
        } else {
            ToastUtils.showShortToast(entity.getMsg());
        }
    }
}
