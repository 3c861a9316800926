/*
 * One-shot pre-draw listener on the message input. On its first pre-draw it removes itself and
 * registers a second one-shot listener on the send button, so the send button's setup waits until
 * that button is about to be drawn.
 */
package com.syletor.renyan.activities;

import android.view.ViewTreeObserver;

class ChatEmailPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ChatEmailActivity activity;

    ChatEmailPreDrawListener(ChatEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself keeps this from running again on every later frame.
        activity.mPriMessageEdit.getViewTreeObserver()
                .removeOnPreDrawListener(this);
        activity.sendBtn.getViewTreeObserver()
                .addOnPreDrawListener(new ChatEmailSendBtnPreDrawListener(this));
        return true;
    }
}
