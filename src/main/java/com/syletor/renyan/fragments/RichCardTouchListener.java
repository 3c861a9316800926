/*
 * Touch listener that feeds each event to the fragment's gestureDetector and returns false, so the
 * event is not consumed and the view keeps its normal touch handling.
 */
package com.syletor.renyan.fragments;

import android.view.MotionEvent;
import android.view.View;

class RichCardTouchListener implements View.OnTouchListener {

    final RichCardItemFragment fragment;

    RichCardTouchListener(RichCardItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.fragment.gestureDetector.onTouchEvent(event);
        return false;
    }
}
