package com.syletor.renyan.activities;

import com.syletor.renyan.R;
import com.syletor.renyan.views.widgets.HackInputLayout;

class CardCommentKeyboardListener implements HackInputLayout.InputVisibilityCallback {

    final CardCommentActivity activity;

    CardCommentKeyboardListener(CardCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Every time the keyboard closes, the reply target is cleared and the default hint
        // restored; showing it changes nothing.
        if (!visible) {
            activity.mCommentContent.setHint(activity.getString(R.string.say_some));
            activity.selectedComment = null;
        }
    }
}
