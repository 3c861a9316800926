package com.syletor.renyan.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the layout has shrunk back onto the card, tells the opener and closes without a window transition.
 */
class ExitAnimatorListener extends AnimatorListenerAdapter {

    final AlbumSpreadCardDetailActivity activity;

    ExitAnimatorListener(AlbumSpreadCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (AlbumSpreadCardDetailActivity.callback != null) {
            AlbumSpreadCardDetailActivity.callback.onClose();
        }
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
