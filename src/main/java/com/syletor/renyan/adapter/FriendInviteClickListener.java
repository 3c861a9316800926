/*
 * On tap, marks the friend at the holder's current adapter position as already invited and reports
 * that position to the adapter's listener. It then refreshes every row so the new state shows.
 * With no listener, nothing is marked. The position is read at click time, so it follows moves
 * made since binding.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.FriendRecommend;

/**
 * 邀请好友点击监听器
 */
class FriendInviteClickListener implements View.OnClickListener {

    final FriendRecommendAdapter.ViewHolder holder;
    final FriendRecommendAdapter adapter;

    FriendInviteClickListener(FriendRecommendAdapter.ViewHolder holder, FriendRecommendAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            FriendRecommend.FriendEntity friendEntity = adapter.items.get(holder.getAdapterPosition());
            friendEntity.setAlreadyInvite(true);
            adapter.listener.onAcceptClick(v, holder.getAdapterPosition());
            adapter.notifyDataSetChanged();
        }
    }
}
