package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class CancelFollowCallback implements Action1 {
    final DynamaticCardDetailActivity activity;
    private final int position;

    CancelFollowCallback(DynamaticCardDetailActivity activity) {
        this.activity = activity;
        this.position = activity.currentPosition;
    }

    @Override
    public void call(Object result) {
        handleCancelFollowResult((ResponseHeaderEntity) result);
    }

    public void handleCancelFollowResult(ResponseHeaderEntity result) {
        if (result.getRetcode() == 1) {
            ToastUtils.showShortToast("取消关注成功");
            // Only a retcode of 1 clears the subscribed state, and it applies to the card at
            // currentPosition when the request was sent, not when the response arrives.
            activity.setCardSubscribed(0, activity.cards.get(position));
        } else {
            ToastUtils.showShortToast("尚未关注该言集");
        }
    }
}
