package com.syletor.renyan.activities;

import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.chat.EMClient;
import com.pingplusplus.android.Pingpp;
import com.syletor.renyan.R;
import com.syletor.renyan.fragments.ChatFragment;
import com.syletor.renyan.util.ToastUtils;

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

    /**
     * Ping++ answers a money message's payment here; its answer is shown and the message stays as
     * it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT && resultCode == RESULT_OK) {
            ToastUtils.showShortToast(data.getStringExtra("error_msg") + " " + data.getStringExtra("extra_msg"));
        }
    }
}
