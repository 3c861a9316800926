/*
 * Handles the server reply to an unfollow request for the current card.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;

import rx.functions.Action1;

class CardDetailUnfollowResultListener implements Action1<ResponseHeaderEntity> {

    final CardDetailActivity activity;

    CardDetailUnfollowResultListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(ResponseHeaderEntity responseHeaderEntity) {
        handleUnfollowResult(responseHeaderEntity);
    }

    public void handleUnfollowResult(ResponseHeaderEntity entity) {
        // On retcode 1 the card at currentIndex is marked unfollowed through
        // updateSubscribeState(0, card); currentIndex must be valid.
        if (entity.getRetcode() == 1) {
            ToastUtils.showShortToast("取消关注成功");
            activity.updateSubscribeState(0, activity.cards.get(activity.currentIndex));
        } else {
            ToastUtils.showShortToast("尚未关注该言集");
        }
    }
}
