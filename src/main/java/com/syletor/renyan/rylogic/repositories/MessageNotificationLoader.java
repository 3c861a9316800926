/*
 * Loads MessageNotifications through messagesApi.queryAllPrivate for the id held in messageId,
 * each time a subscriber subscribes. The order at call time is: request, null check, at most one
 * refresh and retry, then onNext and onCompleted. Only IOException is caught.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.MessageNotifications;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class MessageNotificationLoader implements Observable.OnSubscribe {

    final MessageRepository repository;

    /**
     * Filled from the uid argument of MessageRepository.fetchMessageNotifications.
     */
    final int messageId;

    MessageNotificationLoader(MessageRepository repository, int messageId) {
        this.repository = repository;
        this.messageId = messageId;
    }

    @Override
    public void call(Object subscriber) {
        emitResult((Subscriber) subscriber);
    }

    public void emitResult(Subscriber<? super MessageNotifications> subscriber) {
        try {
            MessageNotifications entity = repository.messagesApi.queryAllPrivate(messageId);
            if (entity != null) {
                if (repository.isSessionExpired(entity)) {
                    if (repository.refreshUserIfExpired()) {
                        entity = repository.messagesApi.queryAllPrivate(messageId);
                    }
                }
                subscriber.onNext(entity);
                subscriber.onCompleted();
            } else {
                // The error object comes from the repository, so this path carries no exception
                // from queryAllPrivate itself.
                subscriber.onError(repository.networkError());
            }
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
