/*
 * Receives profiles from ConversationProfileLoader and caches each non-null one in the application
 * as a friend record with isfriend set to -1, then refreshes the conversation list so it can show
 * the new data.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.dbs.domain.FriendBean;
import com.syletor.renyan.rylogic.repositories.entities.Profile;
import rx.Subscriber;

class ConversationProfileSubscriber extends Subscriber<Profile> {
    final ConversationListFragment fragment;

    ConversationProfileSubscriber(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Profile user) {
        // Null profiles, which the loader produces for friends or failed lookups, are skipped.
        if (user != null) {
            FriendBean friend = fragment.friendMapHelper.mapBeanToEntity(
                    fragment.getUid2(), user);
            friend.setIsfriend(-1);
            RyApplication.getInstance().addFriend(friend);
            fragment.conversationAdapter.notifyDataSetChanged();
        }
    }
}
