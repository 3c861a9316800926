package com.syletor.renyan.activities;

import android.os.Bundle;

import com.hyphenate.chat.EMClient;
import com.syletor.renyan.R;
import com.syletor.renyan.fragments.ChatFragment;

/**
 * A chat with one user. Extras: userId (the partner's uid as text), usernike / toUserName (the
 * title), itemName (an item the chat is about, sent as the first words of the input). Signs in to
 * the chat client first when no chat session exists.
 */
public class ChatActivity extends BaseActivity {

    ChatFragment chatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        if (EMClient.getInstance().getCurrentUser() == null) {
            EMClient.getInstance().login(getUserId() + "", "IM_PASSWORD_PLACEHOLDER", new ChatLoginCallback(this));
        }
        Bundle args = new Bundle();
        args.putString("userId", getIntent().getStringExtra("userId"));
        String nick = getIntent().getStringExtra("usernike");
        args.putString("usernike", nick != null ? nick : getIntent().getStringExtra("toUserName"));
        args.putString("itemName", getIntent().getStringExtra("itemName"));
        chatFragment = new ChatFragment();
        chatFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }
}
