package com.syletor.renyan.fragments;

import com.syletor.renyan.util.ToastUtils;

class FriendRefuseErrorCallback implements f.d.c_2 {
    final ContactActionListener outer;

    FriendRefuseErrorCallback(ContactActionListener outer) {
        this.outer = outer;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    /**
     * Any failure of the refuse request shows the same short toast, whatever the cause.
     */
    public void handleError(Throwable e) {
        ToastUtils.showShortToast("网络连接有误");
    }
}
