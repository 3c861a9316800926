/*
 * RxJava success callback for sending the new-guide log; it checks the response code and writes an
 * info line under the tag "log".
 */
package com.syletor.renyan.activities;

import android.util.Log;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import rx.functions.Action1;

class GuideLogSuccessAction implements Action1 {
    final NewGuideSlideActivity activity;

    GuideLogSuccessAction(NewGuideSlideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object responseHeaderEntity) {
        handleLogResult((ResponseHeaderEntity) responseHeaderEntity);
    }

    public void handleLogResult(ResponseHeaderEntity responseHeaderEntity) {
        // Only retcode 1 counts as sent; any other code logs the same failure line as the error
        // path.
        if (responseHeaderEntity.getRetcode() == 1) {
            Log.i("log", "log send success");
        } else {
            Log.i("log", "log send fail");
        }
    }
}
