package com.syletor.renyan.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Open and close animations of the album editor's overlay: a tag box that widens or narrows, an
 * input that rises into place, and tag rows that fade in or out. The narrowing closes like
 * OverlayAnimator.animateDismiss: the dimmed background fades out and the source view fades back in.
 */
public class AnimationUtils {

    private static final long DURATION_MS = 200;

    private AnimationUtils() {
    }

    /** Widens the tag box from fromWidth to toWidth px while its background fades in. */
    public static void expandTagInput(View input, int fromWidth, int toWidth, View background) {
        animateWidth(input, fromWidth, toWidth, null);
        background.setAlpha(0f);
        background.animate().alpha(1f).setDuration(DURATION_MS).start();
    }

    /**
     * Narrows the tag box from fromWidth to toWidth px; its background fades out, the source view
     * fades back in, and the listener hears the end of the narrowing.
     */
    public static void collapseTagInput(View input, int fromWidth, int toWidth, Animator.AnimatorListener listener,
                                        View background, View source) {
        background.animate().alpha(0f).setDuration(DURATION_MS).start();
        source.animate().alpha(1f).setDuration(DURATION_MS).start();
        animateWidth(input, fromWidth, toWidth, listener);
    }

    /** The input rises by offset px into place and fades in, with its background. */
    public static void expandInput(float offset, View input, View background) {
        input.setTranslationY(offset);
        input.setAlpha(0f);
        input.animate().translationY(0f).alpha(1f).setDuration(DURATION_MS).start();
        background.setAlpha(0f);
        background.animate().alpha(1f).setDuration(DURATION_MS).start();
    }

    public static void animateIn(View view) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(DURATION_MS).start();
    }

    public static void animateOut(View view) {
        view.animate().alpha(0f).setDuration(DURATION_MS).start();
    }

    private static void animateWidth(final View view, int fromWidth, int toWidth, Animator.AnimatorListener listener) {
        ValueAnimator animator = ValueAnimator.ofInt(fromWidth, toWidth);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
