/*
 * Handles the server's reply to a follow request for one card's album. Retcode 1 toasts success
 * and gives the card state 1 through the activity. Error code 1201 toasts that the album is
 * already followed. Any other reply shows the server's own message.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

/**
 * Answer to following the card's album.
 */
class SubscribeCardSuccessListener implements Action1<ResponseHeaderEntity> {

    final AlbumSpreadCardDetailActivity activity;
    final Cards.CardsEntity card;

    SubscribeCardSuccessListener(AlbumSpreadCardDetailActivity activity, Cards.CardsEntity card) {
        this.activity = activity;
        this.card = card;
    }

    @Override
    public void call(ResponseHeaderEntity entity) {
        if (entity.getRetcode() == 1) {
            ToastUtils.showShortToast("关注成功");
            // State 1 marks the album as followed; UnsubscribeSuccessListener passes 0 for the
            // reverse.
            activity.applySubscribeState(1, card);
        } else if (entity.getErrorCode() == 1201) {
            ToastUtils.showShortToast("已经关注该言集");
        } else {
            ToastUtils.showShortToast(entity.getMsg());
        }
    }
}
