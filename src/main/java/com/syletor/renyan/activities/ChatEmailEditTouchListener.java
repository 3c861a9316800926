package com.syletor.renyan.activities;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the input box while the picture panel is open closes it and brings up the keyboard.
 */
class ChatEmailEditTouchListener implements View.OnTouchListener {
    final ChatEmailActivity activity;

    ChatEmailEditTouchListener(ChatEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && activity.mPicBtnWrap.isShown()) {
            activity.hidePicPanel();
        }
        return false;
    }
}
