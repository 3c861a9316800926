/*
 * Fetches history message notifications for one uid through the MessageRepository's messagesApi
 * when a subscriber arrives, with one retry after a session refresh. Unlike the header loaders,
 * this class catches only IOException.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.HistoryMessageNotifications;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class HistoryNotificationLoader implements Observable.OnSubscribe {

    final MessageRepository repository;

    final int uid;

    HistoryNotificationLoader(MessageRepository repository, int uid) {
        this.repository = repository;
        this.uid = uid;
    }

    @Override
    public void call(Object subscriber) {
        emitResult((Subscriber) subscriber);
    }

    /**
     * Every path inside the try ends either in onNext followed by onCompleted or in onError; a
     * runtime exception escapes with neither.
     */
    public void emitResult(Subscriber<? super HistoryMessageNotifications> subscriber) {
        try {
            HistoryMessageNotifications entity = repository.messagesApi.queryHistoryMessage(uid);
            if (entity != null) {
                if (repository.isSessionExpired(entity)) {
                    if (repository.refreshUserIfExpired()) {
                        entity = repository.messagesApi.queryHistoryMessage(uid);
                    }
                }
                subscriber.onNext(entity);
                subscriber.onCompleted();
            } else {
                // Reached only when the first queryHistoryMessage returns null; the repository
                // supplies the error object.
                subscriber.onError(repository.networkError());
            }
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
