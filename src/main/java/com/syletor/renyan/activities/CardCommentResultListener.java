/*
 * Rx result callback for a comment request: it always hides loading, then on retcode 1 reloads the
 * comments with loadCommentsPage(true), and on any other code shows the server message as a short
 * toast.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;

import rx.functions.Action1;

class CardCommentResultListener implements Action1<ResponseHeaderEntity> {

    final CardCommentActivity activity;

    CardCommentResultListener(CardCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(ResponseHeaderEntity responseHeaderEntity) {
        handleResult(responseHeaderEntity);
    }

    public void handleResult(ResponseHeaderEntity entity) {
        activity.hideLoading();
        // Only retcode 1 counts as success; a failure leaves the list as it is.
        if (entity.getRetcode() == 1) {
            activity.loadCommentsPage(true);
        } else {
            ToastUtils.showShortToast(entity.getMsg());
        }
    }
}
