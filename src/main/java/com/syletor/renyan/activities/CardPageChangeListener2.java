/*
 * Tracks the focused card in the detail pager: each selected page updates the activity's
 * currentPosition, notifies the static card listener when one is set, and may start loading the
 * next page.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.views.frameviewpager.FrameViewPager;

class CardPageChangeListener2 implements FrameViewPager.OnPageChangeListener {
    final DynamaticCardDetailActivity activity;

    CardPageChangeListener2(DynamaticCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
        if (DynamaticCardDetailActivity.cardListener != null)
            DynamaticCardDetailActivity.cardListener.onCardFocused(activity.cards.get(position));
        // Load the next page when close to the end, unless already loading or in mode 102
        if (position < activity.cards.size() - 2 || activity.isRefreshing || activity.animType == DynamaticCardDetailActivity.ANIM_NONE)
            return;
        // Raised before the load so later selections near the end do not start a second request.
        activity.isRefreshing = true;
        activity.loadNextPage();
    }

    @Override
    public void onDataEnd() {
        // FloatingMenuItemListener checks isBusy before opening the album.
        activity.isBusy = true;
    }
}
