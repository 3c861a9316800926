package com.syletor.renyan.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Dismiss animation of the older editor's text overlay: the editing box, its dimmed background and
 * counter (if any) fade out while the card text beneath fades back in; the listener hears the end.
 */
public class OverlayAnimator {

    private static final long DURATION_MS = 200;

    public static void animateDismiss(View editHolder, View background, View counter, View source,
                                      Animator.AnimatorListener listener) {
        editHolder.animate().alpha(0f).setDuration(DURATION_MS).start();
        if (counter != null) {
            counter.animate().alpha(0f).setDuration(DURATION_MS).start();
        }
        source.animate().alpha(1f).setDuration(DURATION_MS).start();
        background.animate().alpha(0f).setDuration(DURATION_MS).setListener(listener).start();
    }
}
