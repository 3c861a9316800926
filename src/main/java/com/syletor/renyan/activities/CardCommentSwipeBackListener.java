/*
 * Maps a downward fling on the gesture layout to the activity's back handling, so flinging down
 * acts like pressing back.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.views.GestureFrameLayout;

class CardCommentSwipeBackListener implements GestureFrameLayout.OnFlingDownListener {

    final CardCommentActivity activity;

    CardCommentSwipeBackListener(CardCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFlingDown() {
        activity.onBackPressed();
    }
}
