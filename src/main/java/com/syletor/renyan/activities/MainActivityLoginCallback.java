/*
 * Login callback for the Hyphenate chat SDK that records the outcome in AppPrefs for the
 * activity's base context.
 */
package com.syletor.renyan.activities;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

class MainActivityLoginCallback implements EMCallBack {
    final MainActivity activity;

    MainActivityLoginCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void onSuccess() {
        // Conversations are loaded first, and then the success flag is stored as true.
        EMClient.getInstance().chatManager().loadAllConversations();
        com.syletor.renyan.util.AppPrefs.setSucceedLoginInHx(activity.getBaseContext(), Boolean.valueOf(true));
    }

    public void onProgress(int progress, String status) {
    }

    public void onError(int code, String message) {
        // Any error stores false, which overwrites an earlier success flag.
        com.syletor.renyan.util.AppPrefs.setSucceedLoginInHx(activity.getBaseContext(), Boolean.valueOf(false));
    }
}
