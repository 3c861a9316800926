/*
 * Rx success callback for the collect request in StoreCardsDetailActivity. It only shows toasts
 * and changes no activity state.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class StoreCardsCollectCallback implements Action1<ResponseHeaderEntity> {
    final StoreCardsDetailActivity activity;
    StoreCardsCollectCallback(StoreCardsDetailActivity activity){this.activity = activity;}
    @Override
    public void call(ResponseHeaderEntity response) {
        handleCollectResponse(response);
    }
    public void handleCollectResponse(ResponseHeaderEntity responseHeaderEntity) {
        // Retcode 1 shows the success toast. Otherwise, error code 1301 gets the fixed
        // already-collected message and any other failure shows the server's own msg text.
        if (responseHeaderEntity.getRetcode() == 1) {
            ToastUtils.showShortToast("收藏成功");
        } else {
            if (responseHeaderEntity.getErrorCode() == 1301) {
                ToastUtils.showShortToast("已经收藏该内容");
            } else {
                ToastUtils.showShortToast(responseHeaderEntity.getMsg());
            }
        }
    }
}
