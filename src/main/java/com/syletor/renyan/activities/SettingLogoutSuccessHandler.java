package com.syletor.renyan.activities;

import android.util.Log;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import rx.functions.Action1;

/**
 * Success callback for the logout request. It casts the result and writes an info log line. The
 * response content, including its retcode, is not used.
 */
class SettingLogoutSuccessHandler implements Action1 {
    final SettingActivity activity;

    SettingLogoutSuccessHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        call((ResponseHeaderEntity) o);
    }

    public void call(ResponseHeaderEntity result) {
        Log.i("log", "logout send succeed");
    }
}
