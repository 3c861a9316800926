package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.api.MessageApi;
import com.syletor.renyan.rylogic.repositories.entities.HistoryMessageNotifications;
import com.syletor.renyan.rylogic.repositories.entities.MessageNotifications;
import com.syletor.renyan.rylogic.repositories.entities.Messages;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

/**
 * messagesApi is built with this repository. Every method returns a loader-backed f.bg without
 * making the request itself.
 */
public class MessageRepository extends BaseRepository {

    MessageApi messagesApi;

    public MessageRepository() {
        messagesApi = new MessageApi(this);
    }

    public f.bg<ResponseHeaderEntity> sendMessage(int sid, int pageNo, int pageSize, String message, String imageUrl, String key) {
        return f.bg.a(new MessageSendLoader(this, sid, pageNo, pageSize, message, imageUrl, key));
    }

    /**
     * Takes the same arguments as sendMessage but is routed to replySysmessage.
     */
    public f.bg<ResponseHeaderEntity> sendMessageReply(int sid, int pageNo, int pageSize, String message, String imageUrl, String key) {
        return f.bg.a(new MessageSendAltLoader(this, sid, pageNo, pageSize, message, imageUrl, key));
    }

    public f.bg<MessageNotifications> fetchMessageNotifications(int uid) {
        return f.bg.a(new MessageNotificationLoader(this, uid));
    }

    public f.bg<Messages> fetchMessages(int uid, int fuid, int chatnum, int pageNo) {
        return f.bg.a(new MessagesLoader(this, uid, fuid, chatnum, pageNo));
    }

    /**
     * Routed to querySingleReplySysmessage, not querySinglePrivate as in fetchMessages.
     */
    public f.bg<Messages> fetchMessagesPage(int pageSize, int pageNo, int uid, int fuid) {
        return f.bg.a(new MessagesAltLoader(this, pageSize, pageNo, uid, fuid));
    }

    public f.bg<ResponseHeaderEntity> markMessageRead(int mid, int uid) {
        return f.bg.a(new MessageHeaderLoader(this, mid, uid));
    }

    /**
     * Deletes by mid alone, whereas markMessageRead calls deleteAllByFuid with both mid and uid.
     */
    public f.bg<ResponseHeaderEntity> deleteMessage(int mid) {
        return f.bg.a(new MessageHeaderByIdLoader(this, mid));
    }

    public f.bg<HistoryMessageNotifications> fetchHistoryNotifications(int messageId) {
        return f.bg.a(new HistoryNotificationLoader(this, messageId));
    }
}
