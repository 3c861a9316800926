package com.syletor.renyan.activities;

import android.view.MotionEvent;
import android.view.View;

class PayMoneyItemTouchListener implements android.view.View.OnTouchListener {

    final PayActivity.MoneyAdapter adapter;
    final int position;

    PayMoneyItemTouchListener(PayActivity.MoneyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Acts only on the down event, once per tap; returning false lets the view
        // handle it too.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && adapter.amountListener != null) {
            adapter.amountListener.onAmountSelected(position);
        }
        return false;
    }
}
