/*
 * Reacts to a finished swipe in the card detail pager: it re-enables the animation flag, resets
 * the trigger art, notifies the static card listener, updates guide flags and reports the card
 * action by direction, then fades the visible overlay.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.R;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.util.AnimationFlagUtils;
import com.syletor.renyan.views.frameviewpager.FrameViewPager;

class CardPageSelectedListener implements FrameViewPager.OnSwipeDirectionListener {
    final DynamaticCardDetailActivity activity;

    CardPageSelectedListener(DynamaticCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipe(int direction, int position) {
        AnimationFlagUtils.setEnabled(true);
        if (activity.mTrigger != null)
            activity.mTrigger.setBackgroundResource(R.drawable.menu_trigger);
        Cards.CardsEntity cardsEntity = activity.cards.get(position);
        if (DynamaticCardDetailActivity.cardListener != null)
            DynamaticCardDetailActivity.cardListener.onCardDeselected(activity.cards.get(position));
        // A positive direction passes flag 1 and true; any other value passes 0 and false.
        if (direction > 0) {
            activity.updateGuideFlags(1);
            activity.showContentGuide();
            activity.reportCardAction(cardsEntity, true);
        } else {
            activity.updateGuideFlags(0);
            activity.showContentGuide();
            activity.reportCardAction(cardsEntity, false);
        }
        // In ANIM_NONE mode the first swipe sets animType to 101 and calls onFinished, so this
        // runs once until the mode is set back.
        if (activity.animType == DynamaticCardDetailActivity.ANIM_NONE) {
            activity.animType = 101;
            activity.onFinished();
        }
        if (activity.iv_frame_anim.isShown())
            activity.fadeOutView(activity.iv_frame_anim);
        else
            activity.fadeOutView(activity.iv_frame_disused_anim);
    }
}
