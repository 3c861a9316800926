// Stand-in for EaseUI's EaseChatMessageList: the chat screen's message list, a plain ListView over
// an EaseMessageAdapter for one conversation.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

/**
 * The list here is itself a ListView, unlike EaseUI, where it is a layout that wraps a ListView
 * with pull-to-refresh.
 */
public class EaseChatMessageList extends ListView {
    public interface MessageListItemClickListener {
        boolean onBubbleClick(EMMessage message, View view);

        void onBubbleLongClick(EMMessage message);

        void onResendClick(EMMessage message);

        void onUserAvatarClick(String username);
    }

    private EaseMessageAdapter messageAdapter;
    private MessageListItemClickListener itemClickListener;

    public EaseChatMessageList(Context context) {
        super(context);
        setDividerHeight(0);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDividerHeight(0);
    }

    /** chatType: 1 single chat, 2 group, 3 chat room. */
    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider rowProvider) {
        messageAdapter = new EaseMessageAdapter(getContext(), toChatUsername, chatType, this);
        messageAdapter.setCustomChatRowProvider(rowProvider);
        messageAdapter.setItemClickListener(itemClickListener);
        setAdapter(messageAdapter);
        messageAdapter.refreshSelectLast();
    }

    public EaseMessageAdapter getMessageAdapter() {
        return messageAdapter;
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        itemClickListener = listener;
        if (messageAdapter != null) {
            messageAdapter.setItemClickListener(listener);
        }
    }

    public void refresh() {
        if (messageAdapter != null) {
            messageAdapter.refresh();
        }
    }

    public void refreshSelectLast() {
        if (messageAdapter != null) {
            messageAdapter.refreshSelectLast();
        }
    }

    public void refreshSeekTo(int position) {
        if (messageAdapter != null) {
            messageAdapter.refreshSeekTo(position);
        }
    }

    public EMMessage getItem(int position) {
        return messageAdapter.getItem(position);
    }
}
