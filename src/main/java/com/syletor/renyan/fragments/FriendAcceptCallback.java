/*
 * Applies the server's answer to an accepted friend invite. An error code shows the server message
 * and leaves everything as is. Success stores the new friend locally and sends a broadcast, then
 * marks the invite agreed and drops its row from the list.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.dbs.conversationutil.FriendMapHelper;
import com.syletor.renyan.dbs.domain.FriendBean;
import com.syletor.renyan.dbs.domain.InviteMessageBean;
import com.syletor.renyan.receivers.ChatHelper;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class FriendAcceptCallback implements Action1 {
    final ContactActionListener outer;
    final InviteMessageBean inviteMessage;
    final int groupPosition;
    final int childPosition;

    FriendAcceptCallback(ContactActionListener outer, InviteMessageBean inviteMessage,
                         int groupPosition, int childPosition) {
        this.outer = outer;
        this.inviteMessage = inviteMessage;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void call(Object o) {
        handleAcceptResult((ResponseHeaderEntity) o);
    }

    public void handleAcceptResult(ResponseHeaderEntity header) {
        // Any nonzero code returns here, so the status update and row removal below happen only on
        // success.
        if (header.getErrorCode() != 0) {
            ToastUtils.showShortToast(header.getMsg());
            return;
        } else {
            // The friend record is built from the invite and owned by the logged-in user's uid; it
            // goes into the database and into the application's in-memory friends.
            FriendBean friend = new FriendMapHelper().mapBeanToEntity(
                    RyApplication.getInstance().getLoginInfo().getUser().getUid(),
                    inviteMessage
            );
            outer.fragment.friendDao.add(friend);
            RyApplication.getInstance().addFriend(friend);

            ChatHelper.getInstance().sendNewMessageBroadcast();
        }

        // On success, the invite is marked agreed and persisted, and its row is removed.
        inviteMessage.setStatus(InviteMessageBean.InviteMesageStatus
                .BEAGREED);
        outer.fragment.inviteMessageDao.update(inviteMessage);

        // The row is removed before notifyDataSetChanged so the redraw omits the accepted row.
        outer.fragment.contactAdapter.removeChild(groupPosition, childPosition);
        outer.fragment.contactAdapter.notifyDataSetChanged();
    }
}
