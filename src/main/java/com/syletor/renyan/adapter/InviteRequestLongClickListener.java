/*
 * A long press hands the invite at the holder's current adapter position to the action listener's
 * onRefuse, whatever its status. It returns true to consume the press only when a listener exists;
 * false lets the event go on.
 */
package com.syletor.renyan.adapter;

import android.view.View;

/**
 * 邀请消息长按监听器
 */
class InviteRequestLongClickListener implements View.OnLongClickListener {

    final InviteRequestAdapter.MyInviteHolder holder;
    final InviteRequestAdapter adapter;

    InviteRequestLongClickListener(InviteRequestAdapter.MyInviteHolder holder, InviteRequestAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.actionListener != null) {
            adapter.actionListener.onRefuse(adapter.invites.get(holder.getAdapterPosition()));
            return true;
        }
        return false;
    }
}
