// Stand-in for EaseUI's EaseMessageAdapter: the rows of one conversation, read from the chat
// store. Refreshing re-reads the conversation and marks it read.
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Every message is drawn by one generic EaseChatRow whatever its type, and the built-in view types
 * split only by direction, where EaseUI has a row class and a view type for each message type.
 */
public class EaseMessageAdapter extends BaseAdapter {
    private final Context context;
    private final ListView listView;
    private final EMConversation conversation;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<EMMessage> messages = new ArrayList<>();
    private EaseCustomChatRowProvider rowProvider;
    private EaseChatMessageList.MessageListItemClickListener itemClickListener;

    /** chatType: 1 single chat, 2 group, 3 chat room. */
    public EaseMessageAdapter(Context context, String username, int chatType, ListView listView) {
        this.context = context;
        this.listView = listView;
        EMConversation.EMConversationType type = chatType == 2 ? EMConversation.EMConversationType.GroupChat
                : chatType == 3 ? EMConversation.EMConversationType.ChatRoom : EMConversation.EMConversationType.Chat;
        conversation = EMClient.getInstance().chatManager().getConversation(username, type, true);
        reload();
    }

    public void setCustomChatRowProvider(EaseCustomChatRowProvider provider) {
        rowProvider = provider;
    }

    public void setItemClickListener(EaseChatMessageList.MessageListItemClickListener listener) {
        itemClickListener = listener;
    }

    private void reload() {
        messages = conversation.getAllMessages();
        conversation.markAllMessagesAsRead();
        notifyDataSetChanged();
    }

    private void onMain(final Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    public void refresh() {
        onMain(new Runnable() {
            @Override
            public void run() {
                reload();
            }
        });
    }

    public void refreshSelectLast() {
        onMain(new Runnable() {
            @Override
            public void run() {
                reload();
                if (!messages.isEmpty()) {
                    listView.setSelection(messages.size() - 1);
                }
            }
        });
    }

    public void refreshSeekTo(final int position) {
        onMain(new Runnable() {
            @Override
            public void run() {
                reload();
                listView.setSelection(position);
            }
        });
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2 + (rowProvider != null ? rowProvider.getCustomChatRowTypeCount() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = messages.get(position);
        int custom = rowProvider != null ? rowProvider.getCustomChatRowType(message) : 0;
        if (custom > 0) {
            // A provider type of 1 becomes view type 2, just past sent (0) and received (1); with
            // N custom types, getViewTypeCount's 2 + N covers types up to N + 1.
            return 1 + custom;
        }
        return message.direct() == EMMessage.Direct.SEND ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = messages.get(position);
        EaseChatRow row = (EaseChatRow) convertView;
        if (row == null) {
            if (rowProvider != null && rowProvider.getCustomChatRowType(message) > 0) {
                row = rowProvider.getCustomChatRow(message, position, this);
            }
            if (row == null) {
                row = new EaseChatRow(context, message, position, this);
            }
        }
        row.setUpView(message, position, itemClickListener);
        return row;
    }
}
