/*
 * Touch listener that consumes every event by returning true, so the view it is set on passes no
 * touch on.
 */
package com.syletor.renyan.activities;

import android.view.MotionEvent;
import android.view.View;

class CardDetailTouchBlocker implements View.OnTouchListener {

    final CardDetailActivity activity;

    CardDetailTouchBlocker(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
