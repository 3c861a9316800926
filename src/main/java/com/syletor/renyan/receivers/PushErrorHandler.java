package com.syletor.renyan.receivers;

import android.util.Log;
import rx.functions.Action1;

/**
 * Logs a failed client-id upload. The flag stays clear, so the next client id triggers a new
 * attempt.
 */
class PushErrorHandler implements Action1 {

    final PushReceiver receiver;

    PushErrorHandler(PushReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void call(Object throwable) {
        Throwable error = (Throwable) throwable;
        Log.i("log", "log send fail");
    }
}
