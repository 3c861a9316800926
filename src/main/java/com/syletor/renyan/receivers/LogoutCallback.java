package com.syletor.renyan.receivers;

import android.util.Log;

import com.hyphenate.EMCallBack;

/**
 * Logs logout success and forwards each event to the caller's callback. That callback may be null,
 * in which case the event is only logged or dropped.
 */
class LogoutCallback implements EMCallBack {

    final ChatHelper chatHelper;
    final EMCallBack callback;

    LogoutCallback(ChatHelper chatHelper, EMCallBack callback) {
        this.chatHelper = chatHelper;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        Log.d(ChatHelper.TAG, "logout: onSuccess");

        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onProgress(int progress, String status) {
        if (callback != null) {
            callback.onProgress(progress, status);
        }
    }

    @Override
    public void onError(int code, String error) {
        if (callback != null) {
            callback.onError(code, error);
        }
    }
}
