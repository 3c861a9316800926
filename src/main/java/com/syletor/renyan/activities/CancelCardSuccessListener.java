/*
 * Turns the server's answer to a collect request into a toast, without changing any state of the
 * pager.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

/**
 * Answer to collecting the card shown.
 */
class CancelCardSuccessListener implements Action1<ResponseHeaderEntity> {

    final AlbumSpreadCardDetailActivity activity;

    CancelCardSuccessListener(AlbumSpreadCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(ResponseHeaderEntity entity) {
        // Retcode 1 is success; otherwise error code 1301 means the card was already collected,
        // and any other failure shows the server's own message.
        if (entity.getRetcode() == 1) {
            ToastUtils.showShortToast("收藏成功");
        } else if (entity.getErrorCode() == 1301) {
            ToastUtils.showShortToast("已经收藏该内容");
        } else {
            ToastUtils.showShortToast(entity.getMsg());
        }
    }
}
