/*
 * Queries one page of messages with messagesApi.querySingleReplySysmessage, passing uid, fuid,
 * chatnum and pageNo in that order, and emits the Messages result. A response marked as expired
 * triggers one session refresh and, when that returns true, one repeat of the query.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Messages;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class MessagesAltLoader implements Observable.OnSubscribe {

    final MessageRepository repository;

    final int uid, fuid, chatnum, pageNo;

    MessagesAltLoader(MessageRepository repository, int uid, int fuid, int chatnum, int pageNo) {
        this.repository = repository;
        this.uid = uid;
        this.fuid = fuid;
        this.chatnum = chatnum;
        this.pageNo = pageNo;

    }

    @Override
    public void call(Object subscriber) {
        // The cast relies on RxJava handing call a Subscriber.
        emitResult((Subscriber) subscriber);
    }

    public void emitResult(Subscriber<? super Messages> subscriber) {
        try {
            Messages entity = repository.messagesApi.querySingleReplySysmessage(uid, fuid, chatnum, pageNo);
            // Any non-null Messages object is emitted, whatever it contains; null becomes
            // repository.networkError().
            if (entity != null) {
                if (repository.isSessionExpired(entity)) {
                    if (repository.refreshUserIfExpired()) {
                        entity = repository.messagesApi.querySingleReplySysmessage(uid, fuid, chatnum, pageNo);
                    }
                }
                subscriber.onNext(entity);
                subscriber.onCompleted();
            } else {
                subscriber.onError(repository.networkError());
            }
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
