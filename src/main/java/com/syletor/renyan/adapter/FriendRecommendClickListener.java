/*
 * Looks up the recommended friend at the holder's current adapter position and passes its uid to
 * the adapter's listener via onUserClick. While no listener is set, the tap is ignored and the
 * list is not read.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.FriendRecommend;

/**
 * 推荐好友条目点击监听器
 */
class FriendRecommendClickListener implements View.OnClickListener {

    final FriendRecommendAdapter.ViewHolder holder;
    final FriendRecommendAdapter adapter;

    FriendRecommendClickListener(FriendRecommendAdapter.ViewHolder holder, FriendRecommendAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            FriendRecommend.FriendEntity friendEntity = adapter.items.get(holder.getAdapterPosition());
            adapter.listener.onUserClick(v, friendEntity.getUid());
        }
    }
}
