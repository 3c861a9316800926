/*
 * Reports a failed friend-invite request to the user with a fixed short toast. The error itself is
 * neither inspected nor logged.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.util.ToastUtils;

import rx.functions.Action1;

class AddFriendError implements Action1 {
    final OtherProfileActivity activity;

    AddFriendError(OtherProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        // The emitted object must be a Throwable, or the cast throws.
        handleInviteError((Throwable) o);
    }

    public void handleInviteError(Throwable error) {
        ToastUtils.showShortToast("邀请好友失败");
    }
}
