/*
 * Loads a page of Cards for one user and type through a PunchRepository's api when subscribed. It
 * emits either that reply or, after an expired session is refreshed, the reply to one repeated
 * query with the same arguments.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class CardsLoadAction implements Observable.OnSubscribe  {

    final int page;
    final PunchRepository repository;
    final long userId;
    final int type;
    final int pageSize;
    /**
     * userId is a long while the other keys are ints; all are fixed at construction, so
     * resubscribing repeats the same query.
     */
    CardsLoadAction(PunchRepository repository, long userId, int type, int page, int pageSize) {
        this.repository = repository;
        this.userId = userId;
        this.type = type;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void call(Object subscriber) {
        deliver((Subscriber) subscriber);
    }

    public void deliver(Subscriber<? super Cards> subscriber) {
        try {
            Cards tmp = repository.api.queryCardsByDate(this.userId, this.type, this.page, this.pageSize);
            if (tmp != null) {
                final Cards ret = repository.isSessionExpired(tmp) && repository.refreshUserIfExpired() ? repository.api.queryCardsByDate(this.userId, this.type, this.page, this.pageSize) : tmp;
                subscriber.onNext(ret);
                subscriber.onCompleted();
                return;
            }
            // No value is emitted for a null reply, only the network error.
            subscriber.onError(repository.networkError());
        } catch (IOException ex) {
            ex.printStackTrace();
            subscriber.onError(ex);
        }
    }
}
