package com.syletor.renyan.util;

/**
 * State and measures of the card swipe animations: latches that let a frame animation start once
 * per drag, and the scale/alpha that follow how far a card has been dragged.
 */
public class AnimationFlagUtils {

    private static boolean enabled = true;
    private static boolean animationIdle = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isAnimationIdle() {
        return animationIdle;
    }

    public static void setAnimationIdle(boolean value) {
        animationIdle = value;
    }

    /**
     * 0 at rest, 1 once the card is dragged half the container's width.
     */
    public static float getScale(float dx, int width) {
        if (width <= 0) {
            return 0f;
        }
        return Math.min(1f, Math.abs(dx) / (width / 2f));
    }

    /**
     * The board behind a dragged card shows as the card leaves: 0 at rest, 1 a full width away.
     */
    public static float computeAlpha(float x, int width) {
        if (width <= 0) {
            return 0f;
        }
        return Math.min(1f, Math.abs(x) / width);
    }
}
