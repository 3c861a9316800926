/*
 * Drives the card detail screen's swipe feedback while a card is dragged and when the drag ends.
 * During a drag, the sign of the horizontal offset chooses between the right-swipe and left-swipe
 * image and trigger animation. The shared idle flag in AnimationFlagUtils makes the trigger
 * animation start only on the first move of a drag. onSwipeEnd sets the flag back to idle,
 * restores the trigger background and shrinks whichever image is showing.
 */
package com.syletor.renyan.activities;

import android.annotation.TargetApi;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.View;

import com.syletor.renyan.R;
import com.syletor.renyan.util.AnimationFlagUtils;
import com.syletor.renyan.views.frameviewpager.FrameViewPager;

class CardDetailFrameScrollListener implements FrameViewPager.OnCardMoveListener {
    final CardDetailActivity activity;

    CardDetailFrameScrollListener(final CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardMoved(View captured, float dx, float dy) {
        // Computed once per move from the drag offset and the container width; the same value sets
        // both scale and alpha below.
        final float scale = AnimationFlagUtils.getScale(dx, activity.mContentContainer.getWidth());
        if (activity.mTrigger != null) {
            // Only the first move of a drag finds the flag idle, and clearing it here stops later
            // move events from restarting the animation.
            if (AnimationFlagUtils.isAnimationIdle()) {
                AnimationFlagUtils.setAnimationIdle(false);
                // A dx of exactly zero takes the left-swipe branch, here and in the image choice
                // below.
                if (dx > 0) {
                    activity.mTrigger.setBackgroundResource(R.drawable.spread_anim);
                    // Kept on the activity so later move events can check whether the one-shot
                    // animation is still running.
                    activity.frameAnim = (AnimationDrawable) activity.mTrigger.getBackground();
                    if (activity.frameAnim != null) activity.frameAnim.start();
                } else {
                    activity.mTrigger.setBackgroundResource(R.drawable.dislike_anim);
                    activity.frameAnim = (AnimationDrawable) activity.mTrigger.getBackground();
                    if (activity.frameAnim != null) activity.frameAnim.start();
                }
            } else {
                // Once the animation has stopped, each later move pins the trigger to a static
                // image for the current direction, so changing direction mid-drag only swaps this
                // image.
                if (activity.frameAnim != null && !activity.frameAnim.isRunning()) {
                    if (dx > 0) {
                        activity.mTrigger.setBackgroundResource(R.mipmap.spread_6);
                    } else {
                        activity.mTrigger.setBackgroundResource(R.mipmap.elimination_6);
                    }
                }
            }
        }
        if (dx > 0) {
            // Only one of the two images is visible at a time, which onSwipeEnd and the page
            // change listener rely on through isShown.
            activity.iv_frame_anim.setVisibility(View.VISIBLE);
            activity.iv_frame_disused_anim.setVisibility(View.INVISIBLE);
            activity.iv_frame_anim.setScaleX(scale);
            activity.iv_frame_anim.setScaleY(scale);
            activity.iv_frame_anim.setAlpha(scale);
        } else {
            activity.iv_frame_disused_anim.setVisibility(View.VISIBLE);
            activity.iv_frame_anim.setVisibility(View.INVISIBLE);
            activity.iv_frame_disused_anim.setScaleX(scale);
            activity.iv_frame_disused_anim.setScaleY(scale);
            activity.iv_frame_disused_anim.setAlpha(scale);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onSwipeEnd(View captured) {
        // Resetting the flag lets the next drag start its trigger animation again.
        AnimationFlagUtils.setAnimationIdle(true);
        if (activity.mTrigger != null)
            activity.mTrigger.setBackgroundResource(R.drawable.menu_trigger);

        // isShown finds the image made visible by the last onCardMoved call.
        if (activity.iv_frame_anim.isShown())
            activity.shrinkAndFade(activity.iv_frame_anim);
        else
            activity.shrinkAndFade(activity.iv_frame_disused_anim);
    }
}
