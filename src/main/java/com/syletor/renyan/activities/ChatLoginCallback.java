/*
 * Callback for the chat login. On success it loads the local conversations and records the
 * successful login in app preferences. On error it shows a failure toast through runOnUiThread.
 * Progress reports are ignored.
 */
package com.syletor.renyan.activities;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.syletor.renyan.util.AppPrefs;

class ChatLoginCallback implements EMCallBack {
    final ChatActivity activity;

    ChatLoginCallback(final ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // load the local conversations
        EMClient.getInstance().chatManager().loadAllConversations();

        AppPrefs.setSucceedLoginInHx(activity.getBaseContext(), true);
    }

    @Override
    public void onProgress(int i, String s) {

    }

    @Override
    public void onError(int i, String s) {
        activity.runOnUiThread(new ChatLoginFailedRunnable(this));
    }
}
