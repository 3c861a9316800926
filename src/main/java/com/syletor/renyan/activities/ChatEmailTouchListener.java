/*
 * Touch listener for the chat screen. On each ACTION_DOWN it hides the keyboard, removes focus
 * from the input if it is empty, and fades out the picture panel if it is showing. Other actions
 * are ignored.
 */
package com.syletor.renyan.activities;

import android.view.MotionEvent;
import android.view.View;

class ChatEmailTouchListener implements View.OnTouchListener {
    final ChatEmailActivity activity;

    ChatEmailTouchListener(ChatEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.inputHelper.hideKeyboard(activity.mPriMessageEdit);
                // Focus stays on the input while it holds text.
                if (activity.mPriMessageEdit.getText().length() == 0)
                    activity.mPriMessageEdit.clearFocus();
                // The 200 ms fade to transparent ends with the panel set to GONE by
                // ChatEmailHidePicAnimatorListener.
                if (activity.mPicBtnWrap.isShown()) {
                    activity.mPicBtnWrap.animate()
                            .alpha(0.f)
                            .setDuration(200)
                            .setListener(new ChatEmailHidePicAnimatorListener(this))
                            .start();
                }
                break;

            default:
                break;
        }
        // Returning false lets the touch continue to the view's own handling.
        return false;
    }
}
