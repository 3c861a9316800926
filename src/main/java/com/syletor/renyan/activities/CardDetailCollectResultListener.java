/*
 * Shows a toast for the reply to a collect request, choosing one of three messages.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;

import rx.functions.Action1;

class CardDetailCollectResultListener implements Action1<ResponseHeaderEntity> {

    final CardDetailActivity activity;

    CardDetailCollectResultListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(ResponseHeaderEntity responseHeaderEntity) {
        handleCollectResult(responseHeaderEntity);
    }

    public void handleCollectResult(ResponseHeaderEntity entity) {
        // Retcode 1 shows a fixed success message; failing that, error code 1301 shows a fixed
        // already-collected message; any other failure shows the server's own message.
        if (entity.getRetcode() == 1) {
            ToastUtils.showShortToast("收藏成功");
        } else if (entity.getErrorCode() == 1301) {
            ToastUtils.showShortToast("已经收藏该内容");
        } else {
            ToastUtils.showShortToast(entity.getMsg());
        }
    }
}
