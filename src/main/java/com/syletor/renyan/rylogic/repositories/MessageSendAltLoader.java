/*
 * Posts a reply through messagesApi.replySysmessage using the sid, the paging values, the message
 * text, the image URL and the key captured at construction. On subscribe it makes the request and
 * refreshes the session at most once. If the refresh returns true it repeats the identical
 * request, then emits the result or an error.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class MessageSendAltLoader implements Observable.OnSubscribe {

    final MessageRepository repository;

    final int sid, pageNo, pageSize;

    /**
     * Held as given; null strings are passed straight to replySysmessage on both attempts.
     */
    final String message, imageUrl, key;

    MessageSendAltLoader(MessageRepository repository, int sid, int pageNo, int pageSize, String message, String imageUrl, String key) {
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
            ResponseHeaderEntity entity = repository.messagesApi.replySysmessage(sid, pageNo, pageSize, message, imageUrl, key);
            if (entity != null) {
                if (repository.isSessionExpired(entity)) {
                    if (repository.refreshUserIfExpired()) {
                        entity = repository.messagesApi.replySysmessage(sid, pageNo, pageSize, message, imageUrl, key);
                    }
                }
                subscriber.onNext(entity);
                subscriber.onCompleted();
            } else {
                subscriber.onError(repository.networkError());
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
