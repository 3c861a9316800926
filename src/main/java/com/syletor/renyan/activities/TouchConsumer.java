package com.syletor.renyan.activities;

import android.view.MotionEvent;
import android.view.View;

// Swallows every touch so it does not reach the views below.
class TouchConsumer implements View.OnTouchListener {
    final DynamaticCardDetailActivity activity;

    TouchConsumer(DynamaticCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true also keeps the later events of the same gesture coming to this listener.
        return true;
    }
}
