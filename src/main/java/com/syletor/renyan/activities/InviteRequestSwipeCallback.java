/*
 * Touch listener for the invite list: a plain item click does nothing, while a long press on an
 * item starts a drag of that row through the given ItemTouchHelper.
 */
package com.syletor.renyan.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.syletor.renyan.adapter.RecyclerItemClickListener;

class InviteRequestSwipeCallback extends RecyclerItemClickListener {
    final InviteRequestActivity activity;
    final ItemTouchHelper itemTouchHelper;

    InviteRequestSwipeCallback(InviteRequestActivity activity, RecyclerView recyclerView, ItemTouchHelper itemTouchHelper) {
        super(recyclerView);
        this.activity = activity;
        this.itemTouchHelper = itemTouchHelper;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {
        // The ItemTouchHelper must already be attached to the list for the drag to start.
        this.itemTouchHelper.startDrag(viewHolder);
    }
}
