/*
 * Handles the server's reply to a friend invite. It shows a fixed success toast when the error
 * code is zero, and otherwise shows the server's own message.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;

import rx.functions.Action1;

class AddFriendSuccess implements Action1 {
    final OtherProfileActivity activity;

    AddFriendSuccess(OtherProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleInviteResult((ResponseHeaderEntity) o);
    }

    public void handleInviteResult(ResponseHeaderEntity result) {
        // Success here is judged by the error code being zero, not by a retcode of 1.
        if (result.getErrorCode() == 0) {
            ToastUtils.showShortToast("邀请好友成功");
        } else {
            ToastUtils.showShortToast(result.getMsg());
        }
    }
}
