package com.syletor.renyan.adapter;

import android.view.View;

import com.syletor.renyan.dbs.domain.InviteMessageBean;

/**
 * 邀请消息点击监听器
 */
class InviteRequestClickListener implements View.OnClickListener {

    final InviteRequestAdapter.MyInviteHolder holder;
    final InviteRequestAdapter adapter;

    InviteRequestClickListener(InviteRequestAdapter.MyInviteHolder holder, InviteRequestAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // With no click listener the click does nothing. The message is read at click time via
        // holder.getAdapterPosition().
        if (adapter.inviteClickListener != null) {
            InviteMessageBean message = adapter.invites.get(holder.getAdapterPosition());
            adapter.inviteClickListener.onInviteClick(message);
        }
    }
}
