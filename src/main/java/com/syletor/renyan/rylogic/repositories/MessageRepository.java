/*
 * Groups message operations behind RxJava 1 Observables, each backed by one loader class from this
 * package. Loaders are given this repository and read messagesApi and the session helpers from it,
 * so all requests made through one repository share one MessageApi. Subscribing twice to the same
 * Observable sends its request twice.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.api.MessageApi;
import com.syletor.renyan.rylogic.repositories.entities.HistoryMessageNotifications;
import com.syletor.renyan.rylogic.repositories.entities.MessageNotifications;
import com.syletor.renyan.rylogic.repositories.entities.Messages;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import rx.Observable;

/**
 * messagesApi is built with this repository. Every method returns a loader-backed Observable without
 * making the request itself.
 */
public class MessageRepository extends BaseRepository {

    /**
     * Package-private, so the loaders in this package can reach it through their repository
     * reference.
     */
    MessageApi messagesApi;

    public MessageRepository() {
        messagesApi = new MessageApi(this);
    }

    public Observable<ResponseHeaderEntity> sendMessage(int sid, int pageNo, int pageSize, String message, String imageUrl, String key) {
        return Observable.create(new MessageSendLoader(this, sid, pageNo, pageSize, message, imageUrl, key));
    }

    /**
     * sendMessage and sendMessageReply take the same six arguments. They differ only in their
     * loader, which calls messagesApi.sendMessage or replySysmessage respectively.
     */
    public Observable<ResponseHeaderEntity> sendMessageReply(int sid, int pageNo, int pageSize, String message, String imageUrl, String key) {
        return Observable.create(new MessageSendAltLoader(this, sid, pageNo, pageSize, message, imageUrl, key));
    }

    public Observable<MessageNotifications> fetchMessageNotifications(int uid) {
        return Observable.create(new MessageNotificationLoader(this, uid));
    }

    public Observable<Messages> fetchMessages(int uid, int fuid, int chatnum, int pageNo) {
        return Observable.create(new MessagesLoader(this, uid, fuid, chatnum, pageNo));
    }

    /**
     * Backed by MessagesAltLoader, which calls querySingleReplySysmessage instead of the
     * querySinglePrivate used by fetchMessages.
     */
    public Observable<Messages> fetchMessagesPage(int pageSize, int pageNo, int uid, int fuid) {
        return Observable.create(new MessagesAltLoader(this, pageSize, pageNo, uid, fuid));
    }

    public Observable<ResponseHeaderEntity> markMessageRead(int mid, int uid) {
        return Observable.create(new MessageHeaderLoader(this, mid, uid));
    }

    public Observable<ResponseHeaderEntity> deleteMessage(int mid) {
        return Observable.create(new MessageHeaderByIdLoader(this, mid));
    }

    public Observable<HistoryMessageNotifications> fetchHistoryNotifications(int messageId) {
        return Observable.create(new HistoryNotificationLoader(this, messageId));
    }
}
