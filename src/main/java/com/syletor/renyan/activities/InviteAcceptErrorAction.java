/*
 * RxJava error callback for accepting an invite: whatever the Throwable, it shows the same fixed
 * toast and keeps no state.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class InviteAcceptErrorAction implements Action1 {
    final InviteRequestItemListener parent;

    InviteAcceptErrorAction(InviteRequestItemListener parent) {
        this.parent = parent;
    }

    @Override
    public void call(Object throwable) {
        handleAcceptError((Throwable) throwable);
    }

    public void handleAcceptError(Throwable throwable) {
        ToastUtils.showShortToast("网络连接有误");
    }
}
