package com.syletor.renyan.activities;

import rx.functions.Action1;

/**
 * Rx error callback for a settings update. It casts to Throwable, hides loading, then passes the
 * error to the activity's handler.
 */
class SettingUpdateErrorHandler implements Action1 {
    final SettingActivity activity;

    SettingUpdateErrorHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        call((Throwable) o);
    }

    public void call(Throwable t) {
        activity.hideLoading();
        activity.handleError(t);
    }
}
