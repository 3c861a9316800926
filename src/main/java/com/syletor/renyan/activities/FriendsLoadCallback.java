/*
 * Turns the server's friend list into local FriendBean objects for the signed-in user and shares
 * them with the main screen and the application.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.dbs.conversationutil.FriendMapHelper;
import com.syletor.renyan.dbs.domain.FriendBean;
import com.syletor.renyan.rylogic.repositories.entities.Friends;

import java.util.List;
import rx.functions.Action1;

class FriendsLoadCallback implements Action1 {

	final MainActivity activity;

    FriendsLoadCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object object) {
		handleFriends((Friends) object);
	}

	public void handleFriends(Friends friendsIns) {
        // A null result or an empty profile list changes nothing, so nothing is passed on.
        if (friendsIns != null && friendsIns.getFriendProfiles().size() > 0) {
            FriendMapHelper helper = new FriendMapHelper();
            // The same mapped list goes both to the activity and to the application singleton.
            List<FriendBean> friends = helper.mapEntitiesToBeans(this.activity.getUserId(), friendsIns.getFriendProfiles());
            activity.addFriends(friends);
            RyApplication.getInstance().setFriends(friends);
		}
	}
}
