/*
 * Runs messagesApi.querySinglePrivate with uid, fuid, chatnum and pageNo for each subscription and
 * emits the resulting Messages object. An expired session gets one refresh and one repeated query.
 * A null first answer is reported as repository.networkError(), and an IOException goes to onError
 * after its stack trace is printed.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Messages;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class MessagesLoader implements Observable.OnSubscribe {

    final MessageRepository repository;

    final int uid, fuid, chatnum, pageNo;

    MessagesLoader(MessageRepository repository, int uid, int fuid, int chatnum, int pageNo) {
        this.repository = repository;
        this.uid = uid;
        this.fuid = fuid;
        this.chatnum = chatnum;
        this.pageNo = pageNo;
    }

    @Override
    public void call(Object subscriber) {
        emitResult((Subscriber) subscriber);
    }

    public void emitResult(Subscriber<? super Messages> subscriber) {
        try {
            Messages entity = repository.messagesApi.querySinglePrivate(uid, fuid, chatnum, pageNo);
            if (entity != null) {
                // If the refresh returns false, the expired Messages object is still emitted
                // rather than turned into an error.
                if (repository.isSessionExpired(entity)) {
                    if (repository.refreshUserIfExpired()) {
                        entity = repository.messagesApi.querySinglePrivate(uid, fuid, chatnum, pageNo);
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
