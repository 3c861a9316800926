/*
 * Maps a conversation to the profile of its other participant when that person is not a friend,
 * for use in an Rx chain; friends and IO failures yield null.
 */
package com.syletor.renyan.fragments;

import com.hyphenate.chat.EMConversation;
import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.rylogic.repositories.entities.Profile;

import java.io.IOException;
import rx.functions.Func1;

class ConversationProfileLoader implements Func1<EMConversation, Profile> {
    final ConversationListFragment fragment;

    ConversationProfileLoader(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Profile call(EMConversation conversation) {
        Profile user = null;
        // Non-numeric ids throw NumberFormatException, which the IOException catch does not
        // handle.
        try {
            int fuid;
            // The other participant is whichever end of the last message is not the current user:
            // with from "12", to "34" and getUid2() returning 12, fuid is 34.
            if (Integer.valueOf(conversation.getLastMessage().getFrom()) == fragment.getUid2()) {
                fuid = Integer.valueOf(conversation.getLastMessage().getTo());
            } else {
                fuid = Integer.valueOf(conversation.getLastMessage().getFrom());
            }
            if (!RyApplication.getInstance().isFriend(fuid)) {
                user = fragment.conversationRepository.queryProfile(fuid);
                // If the session expired and refreshUserIfExpired() returns true, the profile is
                // fetched a second time.
                if (user != null && fragment.dataSource.isSessionExpired(user)) {
                    if (fragment.dataSource.refreshUserIfExpired()) {
                        user = fragment.conversationRepository.queryProfile(fuid);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return user;
    }
}
