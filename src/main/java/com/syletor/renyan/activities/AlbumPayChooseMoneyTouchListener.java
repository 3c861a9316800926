/*
 * Touch handler for one preset amount in the money list. On any touch event it records that amount
 * as the selected money, overwrites the custom amount field with a fixed label and redraws the
 * adapter.
 */
package com.syletor.renyan.activities;

import android.view.MotionEvent;
import android.view.View;

class AlbumPayChooseMoneyTouchListener implements View.OnTouchListener {

    final AlbumPayChooseActivity.MoneyAdapter adapter;
    final int position;

    AlbumPayChooseMoneyTouchListener(AlbumPayChooseActivity.MoneyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        adapter.activity.selectedMoney = adapter.activity.amounts[position];
        adapter.activity.customMoney.setText("自定义金额");
        adapter.notifyDataSetChanged();
        // Returning false leaves the event unconsumed, so the view's own handling still runs.
        // Because DOWN, MOVE and UP all reach this method, the same selection is applied several
        // times during one tap.
        return false;
    }
}
