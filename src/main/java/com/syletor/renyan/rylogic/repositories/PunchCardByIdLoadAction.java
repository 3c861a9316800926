/*
 * Fetches one PunchCard by id through a PunchRepository's api on each subscription, with one retry
 * after a successful user refresh when the first reply is expired.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.PunchCard;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class PunchCardByIdLoadAction implements Observable.OnSubscribe {
    final int id;
    final PunchRepository repository;
    PunchCardByIdLoadAction(PunchRepository repository, int id) {
        this.repository = repository;
        this.id = id;
    }
    @Override
    public void call(Object subscriber) {
        deliver((Subscriber) subscriber);
    }

    public void deliver(Subscriber<? super PunchCard> subscriber) {
        try {
            PunchCard tmp = repository.api.queryPunchCardById(this.id);
            if (tmp != null) {
                // The query is repeated only when both checks pass; otherwise the first non-null
                // reply is emitted.
                final PunchCard ret = repository.isSessionExpired(tmp) && repository.refreshUserIfExpired() ? repository.api.queryPunchCardById(this.id) : tmp;
                subscriber.onNext(ret);
                subscriber.onCompleted();
                return;
            }
            subscriber.onError(repository.networkError());
        } catch (IOException ex) {
            // The exception is logged and then passed on, ending the stream.
            ex.printStackTrace();
            subscriber.onError(ex);
        }
    }
}
