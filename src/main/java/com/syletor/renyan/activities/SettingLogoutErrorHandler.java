package com.syletor.renyan.activities;

import android.util.Log;
import rx.functions.Action1;

/**
 * Error callback for the logout request. It only writes an info log line and does not show or
 * rethrow the throwable.
 */
class SettingLogoutErrorHandler implements Action1 {
    final SettingActivity activity;

    SettingLogoutErrorHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        call((Throwable) o);
    }

    public void call(Throwable t) {
        Log.i("log", "logout send fail");
    }
}
