package com.syletor.renyan.receivers;

import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * Lets EaseUI resolve a chat username to a nickname and avatar through ChatHelper.getEaseUser.
 */
class UserProfileProvider implements EaseUI.EaseUserProfileProvider {

    final ChatHelper chatHelper;

    UserProfileProvider(ChatHelper chatHelper) {
        this.chatHelper = chatHelper;
    }

    @Override
    public EaseUser getUser(String username) {
        return chatHelper.getEaseUser(username);
    }
}
