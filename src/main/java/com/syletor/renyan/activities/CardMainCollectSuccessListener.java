/*
 * Handles the answer to collecting the current card, marking it collected only when the server
 * confirms.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;

import rx.functions.Action1;

class CardMainCollectSuccessListener implements Action1<ResponseHeaderEntity> {

    final CardMainActivity activity;

    CardMainCollectSuccessListener(CardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(ResponseHeaderEntity entity) {
        // Hidden before branching, so the dialog closes on every outcome.
        activity.hideLoading();
        if (entity.getRetcode() == 1) {
            ToastUtils.showShortToast("收藏成功");
            // Only success sets the flag and icon; CardMainPageChangeListener clears both on the
            // next page. With error code 1301 they stay as they were.
            activity.collected = true;
            activity.mCollect.setSelected(true);
        } else if (entity.getErrorCode() == 1301) {
            ToastUtils.showShortToast("已经收藏该内容");
        } else {
            ToastUtils.showShortToast(entity.getMsg());
        }
    }
}
