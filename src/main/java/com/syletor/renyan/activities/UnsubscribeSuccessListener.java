/*
 * Handles the server's reply to an unfollow request for one card's album. Retcode 1 toasts success
 * and sets the card's state to 0 through the activity. Any other reply shows a fixed toast that
 * the album is not followed, and the server's message is not shown.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

/**
 * Answer to unfollowing the card's album.
 */
class UnsubscribeSuccessListener implements Action1<ResponseHeaderEntity> {

    final AlbumSpreadCardDetailActivity activity;
    final Cards.CardsEntity card;

    UnsubscribeSuccessListener(AlbumSpreadCardDetailActivity activity, Cards.CardsEntity card) {
        this.activity = activity;
        this.card = card;
    }

    @Override
    public void call(ResponseHeaderEntity entity) {
        if (entity.getRetcode() == 1) {
            ToastUtils.showShortToast("取消关注成功");
            activity.applySubscribeState(0, card);
        } else {
            ToastUtils.showShortToast("尚未关注该言集");
        }
    }
}
