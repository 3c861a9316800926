/*
 * Sends one message through messagesApi.sendMessage using six values fixed at construction, and
 * reports the server's ResponseHeaderEntity to the subscriber. Each subscription runs emitResult
 * again, so subscribing twice sends the message twice.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class MessageSendLoader implements Observable.OnSubscribe {

    final MessageRepository repository;

    final int sid, pageNo, pageSize;

    /**
     * All six values are reused as they are if the session is refreshed and the request is
     * repeated.
     */
    final String message, imageUrl, key;

    MessageSendLoader(MessageRepository repository, int sid, int pageNo, int pageSize, String message, String imageUrl, String key) {
        this.repository = repository;
        this.sid = sid;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.message = message;
        this.imageUrl = imageUrl;
        this.key = key;
    }

    @Override
    public void call(Object subscriber) {
        emitResult((Subscriber) subscriber);
    }

    public void emitResult(Subscriber<? super ResponseHeaderEntity> subscriber) {
        try {
            // The call is synchronous, so the subscribing thread waits for the whole network round
            // trip.
            ResponseHeaderEntity entity = repository.messagesApi.sendMessage(sid, pageNo, pageSize, message, imageUrl, key);
            if (entity != null) {
                if (repository.isSessionExpired(entity)) {
                    if (repository.refreshUserIfExpired()) {
                        entity = repository.messagesApi.sendMessage(sid, pageNo, pageSize, message, imageUrl, key);
                    }
                }
                subscriber.onNext(entity);
                subscriber.onCompleted();
            } else {
                // Taken only when the first sendMessage call returns null.
                subscriber.onError(repository.networkError());
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
