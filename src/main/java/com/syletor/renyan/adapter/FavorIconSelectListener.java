/*
 * Hands the Integer stored in the clicked view's tag to FavorIconAdapter's listener as a position;
 * the tap is ignored while no listener is set.
 */
package com.syletor.renyan.adapter;

import android.view.View;

/**
 * 把视图 tag 中的整数交给监听器
 */
class FavorIconSelectListener implements View.OnClickListener {

    final FavorIconAdapter adapter;

    FavorIconSelectListener(FavorIconAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onPositionClick((Integer) v.getTag());
        }
    }
}
