/*
 * Sends messagesApi.deleteOneByMid for a single mid when subscribed and reports the
 * ResponseHeaderEntity it returns. An expired session leads to one refreshUserIfExpired call and,
 * if that returns true, one repeated request with the same mid.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class MessageHeaderByIdLoader implements Observable.OnSubscribe {

    final MessageRepository repository;

    final int mid;

    MessageHeaderByIdLoader(MessageRepository repository, int mid) {
        this.repository = repository;
        this.mid = mid;
    }

    @Override
    public void call(Object subscriber) {
        emitResult((Subscriber) subscriber);
    }

    public void emitResult(Subscriber<? super ResponseHeaderEntity> subscriber) {
        try {
            // A null response means no result at all and is turned into repository.networkError()
            // below; IOException and JSONException skip that branch and reach onError directly.
            ResponseHeaderEntity entity = repository.messagesApi.deleteOneByMid(mid);
            if (entity != null) {
                if (repository.isSessionExpired(entity)) {
                    if (repository.refreshUserIfExpired()) {
                        entity = repository.messagesApi.deleteOneByMid(mid);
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
