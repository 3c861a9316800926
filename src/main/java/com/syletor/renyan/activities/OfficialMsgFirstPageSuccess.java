/*
 * Fills the official message list from the first page. It marks the adapter as having no further
 * pages when the page is short, empty or rejected.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.OfficialMsg;

import java.util.List;

import rx.functions.Action1;

class OfficialMsgFirstPageSuccess implements Action1 {
    final OfficialMsgActivity activity;
    /**
     * Expected page size; a first page with fewer items than this is taken as the last one.
     */
    final int pageSize;

    OfficialMsgFirstPageSuccess(OfficialMsgActivity activity, int pageSize) {
        this.activity = activity;
        this.pageSize = pageSize;
    }

    @Override
    public void call(Object o) {
        handleFirstPageResult((OfficialMsg) o);
    }

    public void handleFirstPageResult(OfficialMsg result) {
        // Stops the spinner before any branch, so it ends even on a rejected result.
        activity.mRefreshLayout.setRefreshing(false);
        if (result.getRetcode() == 1) {
            List<OfficialMsg.MessagesEntity> messages = result.getMessages();
            if (messages != null && messages.size() > 0) {
                // Old messages are replaced only when the new page has items, so an empty reply
                // keeps what was shown.
                activity.messages.clear();
                activity.messages.addAll(messages);

                // For example, with pageSize 10 a reply of 7 messages sets no-more-data, while
                // exactly 10 leaves paging open.
                if (messages.size() < pageSize) {
                    activity.adapter.setNoMoreData(true);
                }
            } else {
                activity.adapter.setNoMoreData(true);
            }
        } else {
            activity.adapter.setNoMoreData(true);
        }
        // Reached on every path to end the adapter's loading state.
        activity.adapter.loadComplete();
    }
}
