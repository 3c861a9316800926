/*
 * Handles the server reply to a follow request for the current card.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;

import rx.functions.Action1;

class CardDetailFollowResultListener implements Action1<ResponseHeaderEntity> {

    final CardDetailActivity activity;

    CardDetailFollowResultListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(ResponseHeaderEntity responseHeaderEntity) {
        handleFollowResult(responseHeaderEntity);
    }

    public void handleFollowResult(ResponseHeaderEntity entity) {
        // On retcode 1 a success toast is shown and updateSubscribeState(1, card) marks the card
        // at currentIndex as followed; currentIndex must be a valid index into cards.
        if (entity.getRetcode() == 1) {
            ToastUtils.showShortToast("关注成功");
            activity.updateSubscribeState(1, activity.cards.get(activity.currentIndex));
        } else if (entity.getErrorCode() == 1201) {
            ToastUtils.showShortToast("已经关注该言集");
        } else {
            ToastUtils.showShortToast(entity.getMsg());
        }
    }
}
