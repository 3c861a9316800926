package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class DynamaticFollowResultHandler implements Action1 {
    final DynamaticCardDetailActivity activity;
    private final int position;

    DynamaticFollowResultHandler(DynamaticCardDetailActivity a) {
        activity = a;
        position = a.currentPosition;
    }

    @Override
    public void call(Object o) {
        handleFollowResponse((ResponseHeaderEntity) o);
    }

    public void handleFollowResponse(ResponseHeaderEntity responseHeaderEntity) {
        // retcode is checked first, so a success never reaches the errorCode test. errorCode 1201
        // gets a fixed toast instead of the server message.
        if (responseHeaderEntity.getRetcode() == 1) {
            ToastUtils.showShortToast("关注成功");
            // Marks the card at currentPosition when the request was sent as subscribed with 1, so
            // that position must be a valid index into cards.
            activity.setCardSubscribed(1, activity.cards.get(position));
        } else if (responseHeaderEntity.getErrorCode() == 1201) {
            ToastUtils.showShortToast("已经关注该言集");
        } else {
            ToastUtils.showShortToast(responseHeaderEntity.getMsg());
        }
    }
}
