/*
 * Logs a fixed info line when sending the guide screen's log fails. The throwable is neither
 * inspected nor rethrown, so the failure goes no further.
 */
package com.syletor.renyan.activities;

import android.util.Log;

import rx.functions.Action1;

class GuideLogSendError implements Action1 {
    final NewGuideSlideActivity activity;

    GuideLogSendError(NewGuideSlideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        logSendError((Throwable) o);
    }

    public void logSendError(Throwable error) {
        Log.i("log", "log send fail");
    }
}
