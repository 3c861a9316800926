/*
 * Handles a finished swipe on the card detail pager. It resets the shared animation flag and the
 * trigger background, records which guide was shown, moves to the next guide, logs the action on
 * the swiped card and fades out the visible swipe image.
 */
package com.syletor.renyan.activities;

import android.annotation.TargetApi;
import android.os.Build;

import com.syletor.renyan.R;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.util.AnimationFlagUtils;
import com.syletor.renyan.views.frameviewpager.FrameViewPager;

class CardDetailPageChangeListener implements FrameViewPager.OnSwipeDirectionListener {
    final CardDetailActivity activity;

    CardDetailPageChangeListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onSwipe(int direction, int index) {
        AnimationFlagUtils.setAnimationIdle(true);
        if (activity.mTrigger != null)
            activity.mTrigger.setBackgroundResource(R.drawable.menu_trigger);

        // index goes straight into the activity's card list, so it has to point at a loaded card.
        final Cards.CardsEntity cur = activity.cards.get(index);
        // A positive direction counts as a right swipe (guide 1, logged with true); zero or
        // negative counts as a left swipe (guide 0, logged with false).
        if (direction > 0) {
            activity.markGuideShown(1);
            activity.showNextGuide();
            activity.logCardAction(cur, true);
        } else {
            activity.markGuideShown(0);
            activity.showNextGuide();
            activity.logCardAction(cur, false);
        }

        if (activity.iv_frame_anim.isShown())
            activity.fadeOut(activity.iv_frame_anim);
        else
            activity.fadeOut(activity.iv_frame_disused_anim);
    }
}
