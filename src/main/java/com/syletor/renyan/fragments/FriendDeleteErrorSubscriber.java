/*
 * Reports any failure of a friend deletion request with a fixed short toast. It ignores the
 * Throwable and makes no change to the contact list.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.util.ToastUtils;

import rx.functions.Action1;

class FriendDeleteErrorSubscriber implements Action1<Throwable> {
    private final ContactListFragment fragment;

    FriendDeleteErrorSubscriber(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable result) {
        ToastUtils.showShortToast("删除好友失败");
    }
}
