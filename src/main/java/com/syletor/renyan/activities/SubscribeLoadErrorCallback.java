/*
 * Rx error callback for the first notification load in SubscribeActivity. It hides the progress
 * view and shows the refresh layout, as the success path does, before passing the throwable to
 * handleError.
 */
package com.syletor.renyan.activities;

import android.view.View;
import rx.functions.Action1;

class SubscribeLoadErrorCallback implements Action1<Throwable> {
    final SubscribeActivity activity;
    SubscribeLoadErrorCallback(SubscribeActivity activity){this.activity = activity;}
    @Override
    public void call(Throwable throwable) {
        handleLoadError(throwable);
    }
    public void handleLoadError(Throwable throwable){
        activity.mProgress.setVisibility(View.GONE);

        activity.mRefreshLayout.setVisibility(View.VISIBLE);
        activity.handleError(throwable);
    }
}
