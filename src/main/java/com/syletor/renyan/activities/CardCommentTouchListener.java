/*
 * On each touch-down on the card comment screen, hides the soft keyboard using the comment field's
 * window and drops the field's focus when the field is empty.
 */
package com.syletor.renyan.activities;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CardCommentTouchListener implements View.OnTouchListener {

    final CardCommentActivity activity;

    CardCommentTouchListener(CardCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(activity.mCommentContent.getWindowToken(), 0);
                // 收起键盘
                if (activity.mCommentContent.getText().length() == 0) {
                    activity.mCommentContent.clearFocus();
                }
                break;
            default:
                break;
        }
        // Always returns false, so the touch continues to the view's own handling.
        return false;
    }
}
