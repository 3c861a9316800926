/*
 * Wraps messagesApi.deleteAllByFuid(mid, uid) as an Observable source for MessageRepository that
 * runs only when subscribed. Both ids are captured at construction and reused unchanged for the
 * retry that follows a successful session refresh.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class MessageHeaderLoader implements Observable.OnSubscribe {

    final MessageRepository repository;

    /**
     * Passed to deleteAllByFuid in the order mid, uid on both attempts.
     */
    final int mid, uid;

    MessageHeaderLoader(MessageRepository repository, int mid, int uid) {
        this.repository = repository;
        this.mid = mid;
        this.uid = uid;
    }

    @Override
    public void call(Object subscriber) {
        emitResult((Subscriber) subscriber);
    }

    public void emitResult(Subscriber<? super ResponseHeaderEntity> subscriber) {
        try {
            ResponseHeaderEntity entity = repository.messagesApi.deleteAllByFuid(mid, uid);
            if (entity != null) {
                // There is no second expiry check: if the retry also reports an expired session,
                // that entity is still emitted.
                if (repository.isSessionExpired(entity)) {
                    if (repository.refreshUserIfExpired()) {
                        entity = repository.messagesApi.deleteAllByFuid(mid, uid);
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
