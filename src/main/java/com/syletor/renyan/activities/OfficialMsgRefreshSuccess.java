/*
 * Handles the result of refreshMessages by appending any returned messages. It disables further
 * paging when the page is short, empty or rejected.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.OfficialMsg;

import java.util.List;

import rx.functions.Action1;

class OfficialMsgRefreshSuccess implements Action1 {
    final OfficialMsgActivity activity;

    OfficialMsgRefreshSuccess(OfficialMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleRefreshResult((OfficialMsg) o);
    }

    public void handleRefreshResult(OfficialMsg result) {
        // Cleared before the branches, so a rejected reply cannot leave the adapter loading.
        activity.adapter.setLoading(false);
        if (result.getRetcode() == 1) {
            List<OfficialMsg.MessagesEntity> messages = result.getMessages();
            if (messages != null && messages.size() > 0) {
                // Items are appended, not swapped in, so existing messages stay in the list.
                activity.messages.addAll(messages);

                // Fewer than 10 items, say 3, marks the end; exactly 10 keeps load-more active.
                if (messages.size() < 10) {
                    activity.adapter.setNoMoreData(true);
                }
            } else {
                activity.adapter.setNoMoreData(true);
            }
        } else {
            activity.adapter.setNoMoreData(true);
        }
        // Ends the adapter's load state on all three paths.
        activity.adapter.loadComplete();
    }
}
