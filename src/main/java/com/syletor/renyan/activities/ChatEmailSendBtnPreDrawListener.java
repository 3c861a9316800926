/*
 * Second stage of the chat input setup, run on the send button's first pre-draw, when the input
 * and the send button both have their laid-out sizes. It removes itself, binds a focus animation
 * to the input and send button, then hides the send button.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.view.ViewTreeObserver;

import com.syletor.renyan.animation.ViewAnimations;

class ChatEmailSendBtnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ChatEmailPreDrawListener preDrawListener;

    ChatEmailSendBtnPreDrawListener(ChatEmailPreDrawListener preDrawListener) {
        this.preDrawListener = preDrawListener;
    }

    @Override
    public boolean onPreDraw() {
        preDrawListener.activity.sendBtn.getViewTreeObserver()
                .removeOnPreDrawListener(this);
        // System chats animate a width change using the two measured widths; other chats swap the
        // send button with the picture button instead.
        if (preDrawListener.activity.isSystemChat) {
            ViewAnimations.bindFocusWidthAnimation(
                    preDrawListener.activity.mPriMessageEdit,
                    preDrawListener.activity.sendBtn,
                    preDrawListener.activity.mPriMessageEdit.getWidth(),
                    preDrawListener.activity.sendBtn.getWidth(), preDrawListener.activity);
        } else
            ViewAnimations.bindFocusSwapAnimation(
                    preDrawListener.activity.mPriMessageEdit,
                    preDrawListener.activity.sendBtn,
                    preDrawListener.activity.mPicMore, preDrawListener.activity);
        // The button is hidden only after its width has been read above, so the animation gets the
        // laid-out width.
        preDrawListener.activity.sendBtn.setVisibility(View.GONE);
        return true;
    }
}
