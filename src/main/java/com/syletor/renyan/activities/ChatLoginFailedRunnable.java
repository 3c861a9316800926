/*
 * Runnable posted to the UI thread after a failed chat login; it shows a fixed short toast
 * reporting the failure.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.util.ToastUtils;

class ChatLoginFailedRunnable implements Runnable {
    final ChatLoginCallback callback;

    ChatLoginFailedRunnable(ChatLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastUtils.showShortToast("登录聊天失败");
    }
}
