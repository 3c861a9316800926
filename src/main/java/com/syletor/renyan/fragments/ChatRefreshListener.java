/*
 * On pull-to-refresh, schedules LoadMoreMessagesTask 600 ms later on a Handler tied to the calling
 * thread's Looper; that task also clears the refresh spinner.
 */
package com.syletor.renyan.fragments;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class ChatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final EaseChatFragment fragment;

    ChatRefreshListener(EaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new LoadMoreMessagesTask(this), 600);
    }
}
