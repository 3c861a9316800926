/*
 * Shows the outcome of a collect request on the card detail screen as a short toast: success text,
 * an already-collected message, or the server's own message.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class CollectResultCallback implements Action1 {
    final DynamaticCardDetailActivity activity;

    CollectResultCallback(DynamaticCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object result) {
        handleCollectResult((ResponseHeaderEntity) result);
    }

    public void handleCollectResult(ResponseHeaderEntity result) {
        if (result.getRetcode() == 1) {
            ToastUtils.showShortToast("收藏成功");
        } else if (result.getErrorCode() == 1301) {
            ToastUtils.showShortToast("已经收藏该内容");
        } else {
            ToastUtils.showShortToast(result.getMsg());
        }
    }
}
