/*
 * Gives swipe feedback on the card detail screen while a card is dragged: it picks like or dislike
 * art for the trigger view by the sign of dx, and scales and fades one of two overlay images by
 * drag distance. AnimationFlagUtils' enabled flag is shared state: onCardMoved clears it so the
 * trigger animation starts once per swipe, and onSwipeEnd and the swipe-direction listener set it
 * again.
 */
package com.syletor.renyan.activities;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.syletor.renyan.R;
import com.syletor.renyan.util.AnimationFlagUtils;
import com.syletor.renyan.views.frameviewpager.FrameViewPager;

class CardFrameAnimListener implements FrameViewPager.OnCardMoveListener {
    final DynamaticCardDetailActivity activity;

    CardFrameAnimListener(DynamaticCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardMoved(View view, float dx, float dy) {
        // One value, derived from the horizontal drag and the container width, sets both scale
        // axes and the alpha of the overlay below.
        float scale = AnimationFlagUtils.getScale(dx, activity.mContentContainer.getWidth());
        if (activity.mTrigger != null) {
            // Only the first move after the flag is re-enabled swaps the trigger background and
            // starts its animation.
            if (AnimationFlagUtils.isEnabled()) {
                AnimationFlagUtils.setEnabled(false);
                if (dx > 0) {
                    activity.mTrigger.setBackgroundResource(R.drawable.spread_anim);
                    activity.triggerAnimation = (AnimationDrawable) activity.mTrigger.getBackground();
                    if (activity.triggerAnimation != null)
                        activity.triggerAnimation.start();
                } else {
                    activity.mTrigger.setBackgroundResource(R.drawable.dislike_anim);
                    activity.triggerAnimation = (AnimationDrawable) activity.mTrigger.getBackground();
                    if (activity.triggerAnimation != null)
                        activity.triggerAnimation.start();
                }
            } else if (activity.triggerAnimation != null && !activity.triggerAnimation.isRunning()) {
                // Once the started animation has stopped, the trigger shows a fixed frame for the
                // current direction, so reversing mid-drag still switches art.
                if (dx > 0) {
                    activity.mTrigger.setBackgroundResource(R.mipmap.spread_6);
                } else {
                    activity.mTrigger.setBackgroundResource(R.mipmap.elimination_6);
                }
            }
        }
        // Zero or negative dx takes the dislike side.
        if (dx > 0) {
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

    @Override
    public void onSwipeEnd(View view) {
        // Resets the flag and trigger art, then shrinks whichever overlay is shown.
        if (activity.iv_frame_anim != null) {
            AnimationFlagUtils.setEnabled(true);
            if (activity.mTrigger != null)
                activity.mTrigger.setBackgroundResource(R.drawable.menu_trigger);
            if (activity.iv_frame_anim.isShown())
                activity.shrinkAndFade(activity.iv_frame_anim);
            else
                activity.shrinkAndFade(activity.iv_frame_disused_anim);
        }
    }
}
