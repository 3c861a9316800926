/*
 * Forwards a cover tap to the adapter's item listener with the position captured at bind time, and
 * does nothing while no listener is set.
 */
package com.syletor.renyan.adapter;

import android.view.View;

/**
 * 活动封面点击事件
 */
class ActivityItemClickListener implements View.OnClickListener {

    final ActivitiesAdapter2 adapter;
    final int position;

    ActivityItemClickListener(ActivitiesAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, position);
        }
    }
}
