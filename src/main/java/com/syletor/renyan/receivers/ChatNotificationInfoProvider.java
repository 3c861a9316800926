package com.syletor.renyan.receivers;

import android.content.Intent;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;
import com.syletor.renyan.R;

/**
 * What the chat notification shows: the sender's nickname with the text (or [图片]), and a tap
 * opens the chat with the sender.
 */
class ChatNotificationInfoProvider implements EaseNotifier.EaseNotificationInfoProvider {

    final ChatHelper chatHelper;

    ChatNotificationInfoProvider(ChatHelper chatHelper) {
        this.chatHelper = chatHelper;
    }

    @Override
    public String getDisplayedText(EMMessage message) {
        EaseUser user = chatHelper.getEaseUser(message.getFrom());
        String text = message.getType() == EMMessage.Type.TXT
                ? ((EMTextMessageBody) message.getBody()).getMessage() : "[图片]";
        return user.getNick() + ": " + text;
    }

    @Override
    public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
        return messageNum > 1 ? fromUsersNum + "个联系人发来" + messageNum + "条消息" : null;
    }

    @Override
    public String getTitle(EMMessage message) {
        return chatHelper.getEaseUser(message.getFrom()).getNick();
    }

    @Override
    public int getSmallIcon(EMMessage message) {
        return R.mipmap.ic_launcher;
    }

    @Override
    public Intent getLaunchIntent(EMMessage message) {
        // named, not linked: the notifier does not hold the chat screens in the build
        Intent intent = new Intent().setClassName(chatHelper.context, "com.syletor.renyan.activities.ChatActivity");
        intent.putExtra("userId", message.getFrom());
        intent.putExtra("usernike", chatHelper.getEaseUser(message.getFrom()).getNick());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
