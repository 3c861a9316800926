package com.syletor.renyan.adapter;

import android.view.MotionEvent;
import android.view.View;

class CardTouchListener implements android.view.View.OnTouchListener {

    private float downX;
    private float downY;
    final CardListAdapter adapter;

    CardTouchListener(CardListAdapter cardlistadapter) {
        adapter = cardlistadapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        switch (motionevent.getAction()) {
        // 0 is ACTION_DOWN: record the start point and return false so press and click handling
        // still run.
        case 0:
            downX = motionevent.getX();
            downY = motionevent.getY();
            return false;

        // 1 is ACTION_UP.
        case 1:
            float f = motionevent.getX();
            float f1 = motionevent.getY();
            // Consume the release when the pointer moved, so no click fires
            if (adapter.isTapGesture(downX, downY, f, f1))
                return false;
            else
                return true;
        }
        // Moves, cancels and other actions pass through untouched.
        return false;
    }
}
