/*
 * Rx success callback for a pull-to-refresh load. It stops the refresh spinner, then passes the
 * messages to the activity with the flag true, where the append actions pass false.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.Messages;

import rx.functions.Action1;

class ChatEmailRefreshAction implements Action1 {
    final ChatEmailActivity activity;

    ChatEmailRefreshAction(ChatEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        onRefreshed((Messages) o);
    }

    public void onRefreshed(Messages messages) {
        activity.mRefreshLayout.setRefreshing(false);
        activity.onMessagesLoadedScrolled(messages, true);
    }
}
