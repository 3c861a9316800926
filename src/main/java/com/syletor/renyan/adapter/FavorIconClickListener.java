/*
 * Toggles a row's user-name label on each tap when the tapped view's tag holds a
 * FavorIconAdapter.Holder. It records the new state in the adapter's expandedStates under the
 * holder's position and rotates the tapped view half a turn.
 */
package com.syletor.renyan.adapter;

import android.view.View;

/**
 * 喜欢作者点击监听器，控制展开伸缩效果
 */
class FavorIconClickListener implements View.OnClickListener {

    final FavorIconAdapter adapter;

    FavorIconClickListener(FavorIconAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof FavorIconAdapter.Holder) {
            FavorIconAdapter.Holder holder = (FavorIconAdapter.Holder) v.getTag();
            // Keeps RecyclerView from reusing this holder, so its toggled label state stays with
            // it.
            holder.setIsRecyclable(false);
            // isShown is also false when an ancestor is hidden, so that case counts as collapsed
            // and the tap expands.
            if (holder.userName.isShown()) {
                holder.userName.setVisibility(View.GONE);
                adapter.expandedStates.put(holder.position, false);
            } else {
                holder.userName.setVisibility(View.VISIBLE);
                adapter.expandedStates.put(holder.position, true);
            }
            // Rotation adds up over taps, going 0, 180, 360 and so on.
            v.setRotation(v.getRotation() + 180);
        }
    }
}
