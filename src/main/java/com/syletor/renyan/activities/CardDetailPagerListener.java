/*
 * Keeps the activity's current card index in step with the pager and reacts when the pager runs
 * out of data.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.views.frameviewpager.FrameViewPager;

class CardDetailPagerListener implements FrameViewPager.OnPageChangeListener {

    final CardDetailActivity activity;

    CardDetailPagerListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentIndex = position;
        if (CardDetailActivity.sharedCallback != null) {
            // The shared callback, if set, gets the newly selected card; position must be a valid
            // index into cards.
            CardDetailActivity.sharedCallback.onCardSubscribeChanged(activity.cards.get(position));
        }
    }

    @Override
    public void onDataEnd() {
        // busy is set before onFinished, and it also keeps the album menu item from opening.
        activity.busy = true;
        activity.onFinished();
    }
}
