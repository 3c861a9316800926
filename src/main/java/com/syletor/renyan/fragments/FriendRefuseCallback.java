/*
 * Applies the server's answer to a refused friend invite: the invite is marked refused and saved,
 * its row is removed from the list, a broadcast is sent and the adapter is notified.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.dbs.domain.InviteMessageBean;
import com.syletor.renyan.receivers.ChatHelper;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class FriendRefuseCallback implements Action1 {
    final ContactActionListener outer;
    final InviteMessageBean inviteMessage;
    final int groupPosition;
    final int childPosition;

    FriendRefuseCallback(ContactActionListener outer, InviteMessageBean inviteMessage, int groupPosition, int childPosition) {
        this.outer = outer;
        this.inviteMessage = inviteMessage;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void call(Object o) {
        handleRefuseResult((ResponseHeaderEntity) o);

    }

    public void handleRefuseResult(ResponseHeaderEntity header) {
        // A nonzero code only toasts the server message and does not return, so the refusal is
        // still recorded locally and the row is still removed.
        if (header.getErrorCode() != 0) {
            ToastUtils.showShortToast(header.getMsg());
        }

        inviteMessage.setStatus(InviteMessageBean.InviteMesageStatus
                .BEREFUSED);
        outer.fragment.inviteMessageDao.update(inviteMessage);

        // The stored positions identify the row to remove; they come from the tap that started the
        // request.
        outer.fragment.contactAdapter.removeChild(groupPosition, childPosition);
        ChatHelper.getInstance().sendNewMessageBroadcast();
        outer.fragment.contactAdapter.notifyDataSetChanged();
    }
}
