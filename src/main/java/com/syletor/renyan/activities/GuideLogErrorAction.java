/*
 * RxJava error callback for sending the new-guide log: it writes one info line under the tag "log"
 * and does nothing else with the Throwable.
 */
package com.syletor.renyan.activities;

import android.util.Log;
import rx.functions.Action1;

class GuideLogErrorAction implements Action1 {
    final NewGuideSlideActivity activity;

    GuideLogErrorAction(NewGuideSlideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object throwable) {
        handleLogError((Throwable) throwable);
    }

    public void handleLogError(Throwable throwable) {
        Log.i("log", "log send fail");
    }
}
