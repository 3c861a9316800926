/*
 * Runs the chat centre: a title bar with the unread count and three tabbed pages. A local
 * broadcast receiver, registered in onCreate and removed in onDestroy, refreshes the count and the
 * conversation list when a new message arrives. onResume refreshes the count as well, to cover
 * messages read on other screens.
 */
package com.syletor.renyan.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.syletor.renyan.R;
import com.syletor.renyan.adapter.TabChatMainViewPagerAdpter;
import com.syletor.renyan.fragments.ConversationListFragment;
import com.syletor.renyan.receivers.ChatHelper;

/**
 * The chat centre: conversations, contacts and friend recommendations in three tabs, with the
 * unread chat count on the title bar. New chat messages (HX_ACTION_NEW_MSG) refresh both.
 */
public class ChatMainActivity extends BaseActivity {

    View back;
    TextView unreadLabel;
    TabLayout tabs;
    ViewPager pager;

    /**
     * Built with the field, so the same instance is registered and later unregistered.
     */
    private final BroadcastReceiver newMessageReceiver = new ChatMainMessageReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_main);
        back = findViewById(R.id.back);
        unreadLabel = (TextView) findViewById(R.id.unread_msg_number);
        tabs = (TabLayout) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.viewpager);
        back.setOnClickListener(new ChatMainBackListener(this));
        // A limit of 2 keeps all three pages alive while any one of them shows.
        pager.setOffscreenPageLimit(2);
        // The title order here sets the tab order: messages, friends, recommendations.
        pager.setAdapter(new TabChatMainViewPagerAdpter(getSupportFragmentManager(), new String[]{"消息", "好友", "推荐"}));
        // The tabs are built from the adapter, so it must be set first.
        tabs.setupWithViewPager(pager);
        // Registered in onCreate and removed in onDestroy, so new messages update the screen only
        // while it exists.
        localBroadcastManager.registerReceiver(newMessageReceiver, new IntentFilter("HX_ACTION_NEW_MSG"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also refreshed here because messages read on another screen lower the count while this
        // one is hidden.
        updateUnreadLabel();
    }

    @Override
    protected void onDestroy() {
        // Must match the registration in onCreate.
        localBroadcastManager.unregisterReceiver(newMessageReceiver);
        super.onDestroy();
    }

    /**
     * Shows the unread chat count (chat rooms not counted) on the title bar, hidden at 0.
     */
    public void updateUnreadLabel() {
        // Count 3 shows "3"; at 0 the label turns INVISIBLE, which keeps its space in the layout.
        int count = ChatHelper.getInstance().getUnreadCount();
        unreadLabel.setText(String.valueOf(count));
        unreadLabel.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    static class ChatMainBackListener implements View.OnClickListener {
        final ChatMainActivity activity;

        ChatMainBackListener(ChatMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    static class ChatMainMessageReceiver extends BroadcastReceiver {
        final ChatMainActivity activity;

        ChatMainMessageReceiver(ChatMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each new message refreshes the label and then the conversation list, through the
            // fragment's static instance.
            activity.updateUnreadLabel();
            ConversationListFragment.getInstance().refreshConversations();
        }
    }
}
