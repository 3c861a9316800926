package com.syletor.renyan.activities;

import com.syletor.renyan.views.pulltorefresh.PullRefreshLayout;

/**
 * Pulling the thread down loads the page of older messages.
 */
class ChatEmailRefreshListener implements PullRefreshLayout.RefreshListener {
    final ChatEmailActivity activity;

    ChatEmailRefreshListener(ChatEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadOlderMessages();
    }
}
