/*
 * Runnable that makes the web screen's share button visible. It skips the change when the shareBtn
 * field is null.
 */
package com.syletor.renyan.activities;

import android.view.View;

class WebShowShareButtonRunnable implements Runnable {
    final WebActivity activity;

    WebShowShareButtonRunnable(WebActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        if(activity.shareBtn != null){
            activity.shareBtn.setVisibility(View.VISIBLE);
        }
    }
}
