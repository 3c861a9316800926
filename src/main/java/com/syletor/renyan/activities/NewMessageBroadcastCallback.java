/*
 * Announces new messages from the main screen by sending a broadcast with action HX_ACTION_NEW_MSG
 * once the friend list result arrives; the broadcast carries no extras.
 */
package com.syletor.renyan.activities;

import android.content.Intent;

import com.syletor.renyan.dbs.domain.FriendBean;

import java.util.List;
import rx.functions.Action1;

class NewMessageBroadcastCallback implements Action1 {

	final MainActivity activity;

	NewMessageBroadcastCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object object) {
		broadcastNewMessage((List<FriendBean>) object);
	}

	public void broadcastNewMessage(List<FriendBean> friends) {
		activity.sendBroadcast(new Intent("HX_ACTION_NEW_MSG"));
	}
}
