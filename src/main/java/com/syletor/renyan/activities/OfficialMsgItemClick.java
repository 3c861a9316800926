/*
 * Opens a chat-style mail screen for a tapped official message. It passes a fixed sender name, the
 * message's mid as the target uid, and a system flag set to true.
 */
package com.syletor.renyan.activities;

import android.content.Intent;
import android.view.View;

import com.syletor.renyan.adapter.OfficialMsgAdapter;
import com.syletor.renyan.rylogic.repositories.entities.OfficialMsg;

class OfficialMsgItemClick implements OfficialMsgAdapter.OnItemClickListener {
    final OfficialMsgActivity activity;

    OfficialMsgItemClick(OfficialMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent i = new Intent();
        i.setClass(activity, ChatEmailActivity.class);
        i.putExtra("toUserName", "人言通知");
        // The position must be a valid index into the activity's messages list, or get throws.
        i.putExtra("toUid", ((OfficialMsg.MessagesEntity) activity.messages.get(position)).getMessage().getMid());
        i.putExtra("isSys",true);
        activity.startActivity(i);
    }
}
