/*
 * Loads one page of older messages for pull-to-refresh. It runs only when the list is scrolled to
 * the top, no load is flagged in progress and more history is expected; otherwise it shows a
 * no-more-messages toast. Every path ends by clearing the refresh spinner.
 */
package com.syletor.renyan.fragments;

import android.widget.Toast;

import com.hyphenate.chat.EMMessage;
import com.syletor.renyan.R;

import java.util.List;

class LoadMoreMessagesTask implements Runnable {
    final ChatRefreshListener outer;

    LoadMoreMessagesTask(ChatRefreshListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.fragment.messageList.getFirstVisiblePosition() == 0 && !outer.fragment.isLoadingMore
                && outer.fragment.hasMoreMessages) {
            // get more messages
            List<EMMessage> messages;
            try {
                if (outer.fragment.chatType == 1) {
                    // Older messages are fetched starting from the id of the adapter's first item,
                    // up to pageSize of them.
                    messages = outer.fragment.conversation.loadMoreMsgFromDB(outer.fragment.messageAdapter.getItem(0)
                            .getMsgId(), outer.fragment.pageSize);
                } else {
                    messages = outer.fragment.conversation.loadMoreMsgFromDB(outer.fragment.messageAdapter.getItem(0)
                            .getMsgId(), outer.fragment.pageSize);
                }
            } catch (Exception e) {
                // On a failed load the spinner is cleared here, because the return skips the final
                // call.
                outer.fragment.swipeRefreshLayout.setRefreshing(false);
                return;
            }
            // A short page means history is used up: with pageSize 20 and 12 returned, the list
            // seeks to index 11 and hasMoreMessages becomes false.
            if (messages.size() > 0) {
                outer.fragment.messageAdapter.refreshSeekTo(messages.size() - 1);
                if (messages.size() != outer.fragment.pageSize) {
                    outer.fragment.hasMoreMessages = false;
                }
            } else {
                outer.fragment.hasMoreMessages = false;
            }
            outer.fragment.isLoadingMore = false;
        } else {
            Toast.makeText(outer.fragment.getActivity(), outer.fragment.getResources().getString(R.string.no_more_messages),
                    Toast.LENGTH_SHORT).show();
        }
        outer.fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
