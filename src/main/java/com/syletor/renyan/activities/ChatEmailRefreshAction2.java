/*
 * Rx success callback for another pull-to-refresh load. It stops the refresh spinner, then passes
 * the messages to the activity with the flag true, as ChatEmailRefreshAction does.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Messages;

import rx.functions.Action1;

class ChatEmailRefreshAction2 implements Action1 {
    final ChatEmailActivity activity;

    ChatEmailRefreshAction2(ChatEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onRefreshedAgain((Messages) o);
    }

    public void onRefreshedAgain(Messages messages) {
        activity.mRefreshLayout.setRefreshing(false);
        activity.onMessagesLoadedScrolled(messages, true);
    }
}
