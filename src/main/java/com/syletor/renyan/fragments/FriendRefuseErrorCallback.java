/*
 * Error consumer for the refuse request: any throwable shows the same fixed short toast and leaves
 * the invite row unchanged.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class FriendRefuseErrorCallback implements Action1 {
    final ContactActionListener outer;

    FriendRefuseErrorCallback(ContactActionListener outer) {
        this.outer = outer;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(Throwable e) {
        ToastUtils.showShortToast("网络连接有误");
    }
}
