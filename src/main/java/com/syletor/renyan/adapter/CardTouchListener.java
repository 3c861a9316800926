package com.syletor.renyan.adapter;

import android.view.MotionEvent;
import android.view.View;

class CardTouchListener implements android.view.View.OnTouchListener {

    private float downX;
    private float downY;
    final CardListAdapter adapter;

    CardTouchListener(CardListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
        // Record the start point and return false so press and click handling still run.
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            downY = event.getY();
            return false;

        case MotionEvent.ACTION_UP:
            float upX = event.getX();
            float upY = event.getY();
            // Consume the release when the pointer moved, so no click fires
            if (adapter.isTapGesture(downX, downY, upX, upY))
                return false;
            else
                return true;
        }
        // Moves, cancels and other actions pass through untouched.
        return false;
    }
}
