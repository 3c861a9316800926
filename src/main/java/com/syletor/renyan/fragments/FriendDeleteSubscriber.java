/*
 * Finishes removing one friend after the server replies. On error code 0 it deletes the friend
 * through friendDao under the current user id, calls the application's removeFriend with the
 * friend's uid and lets the fragment update its list. Any other code shows the server message.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.dbs.domain.FriendBean;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;

import rx.functions.Action1;

// 删除好友的监听器
class FriendDeleteSubscriber implements Action1<ResponseHeaderEntity> {
    private final ContactListFragment fragment;
    private final FriendBean friend;

    FriendDeleteSubscriber(ContactListFragment fragment, FriendBean friend) {
        this.fragment = fragment;
        this.friend = friend;
    }

    @Override
    public void call(ResponseHeaderEntity result) {
        if (result.getErrorCode() == 0) {
            fragment.friendDao.delete(fragment.getUid2(), friend);
            RyApplication.getInstance().removeFriend(friend.getUid());
            fragment.onFriendRemoved(friend);
        } else {
            ToastUtils.showShortToast(result.getMsg());
        }
    }
}
