/*
 * Forwards a click on an activities row to the adapter's item listener, with the position fixed
 * when this listener was built.
 */
package com.syletor.renyan.adapter;

import android.view.View;

class ActivitiesItemClickListener implements View.OnClickListener {
    final ActivitiesAdapter adapter;
    final int position;

    ActivitiesItemClickListener(ActivitiesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // If the adapter has no listener, the click is dropped.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, position);
        }
    }
}
