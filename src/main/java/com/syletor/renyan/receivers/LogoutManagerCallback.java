package com.syletor.renyan.receivers;

import android.util.Log;

import com.hyphenate.EMCallBack;

/**
 * The chat sign-out started by LogoutManager only logs its outcome: the login screen is already
 * open by then.
 */
class LogoutManagerCallback implements EMCallBack {

    final LogoutManager manager;

    LogoutManagerCallback(LogoutManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess() {
        Log.d(ChatHelper.TAG, "chat logout done");
    }

    @Override
    public void onError(int code, String message) {
        Log.d(ChatHelper.TAG, "chat logout failed: " + message);
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
