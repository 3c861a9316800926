/*
 * Error action for the first likes load: it hides the progress indicator and shows the refresh
 * layout, as the success path does, then passes the Throwable to the activity's error handler.
 */
package com.syletor.renyan.activities;

import android.view.View;
import rx.functions.Action1;

class FavorsLoadErrorCallback implements Action1 {
    final FavorsActivity activity;

    FavorsLoadErrorCallback(FavorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object throwable) {
        handleLoadError((Throwable) throwable);
    }

    public void handleLoadError(Throwable throwable) {
        activity.mProgress.setVisibility(View.GONE);
        activity.mRefreshLayout.setVisibility(View.VISIBLE);
        activity.handleError(throwable);
    }
}
