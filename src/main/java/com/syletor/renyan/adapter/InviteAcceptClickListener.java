/*
 * Reads the invite at the holder's current adapter position on tap. Only when its status is
 * BEINVITEED and an action listener is set does it hand the message to onAccept. Any other status
 * ignores the tap.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import com.syletor.renyan.dbs.domain.InviteMessageBean;

/**
 * 接受好友邀请点击监听器
 */
class InviteAcceptClickListener implements View.OnClickListener {

    final InviteRequestAdapter.MyInviteHolder holder;
    final InviteRequestAdapter adapter;

    InviteAcceptClickListener(InviteRequestAdapter.MyInviteHolder holder, InviteRequestAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        InviteMessageBean message = adapter.invites.get(holder.getAdapterPosition());
        if (message.getStatus() == InviteMessageBean.InviteMesageStatus.BEINVITEED) {
            if (adapter.actionListener != null) {
                adapter.actionListener.onAccept(message);
            }
        }
    }
}
