/*
 * Logs whether the guide screen's log upload succeeded. A retcode of 1 counts as success and any
 * other value, such as 0, as failure, under the same tag the error handler uses.
 */
package com.syletor.renyan.activities;

import android.util.Log;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import rx.functions.Action1;

class GuideLogSendSuccess implements Action1 {
    final NewGuideSlideActivity activity;

    GuideLogSendSuccess(NewGuideSlideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        logSendResult((ResponseHeaderEntity) o);
    }

    public void logSendResult(ResponseHeaderEntity header) {
        if (header.getRetcode() == 1) {
            Log.i("log", "log send success");
        } else {
            Log.i("log", "log send fail");
        }
    }
}
