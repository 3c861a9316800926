/*
 * Requests one page of punch cards by page and pageSize through a PunchRepository's api; the reply
 * arrives as a single PunchCard value followed by onCompleted.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.PunchCard;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class PunchCardsLoadAction implements Observable.OnSubscribe {
    final int page;
    final PunchRepository repository;
    final int pageSize;
    PunchCardsLoadAction(PunchRepository repository, int page, int pageSize) {
        this.repository = repository;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void call(Object subscriber) {
        deliver((Subscriber) subscriber);
    }

    public void deliver(Subscriber<? super PunchCard> subscriber) {
        try {
            PunchCard tmp = repository.api.queryPunchCards(page, pageSize);
            if (tmp != null) {
                // On an expired reply with a successful refresh, the same page and pageSize are
                // queried once more and that reply is emitted instead.
                final PunchCard ret = repository.isSessionExpired(tmp) && repository.refreshUserIfExpired() ? repository.api.queryPunchCards(page, pageSize) : tmp;
                subscriber.onNext(ret);
                subscriber.onCompleted();
                return;
            }
            // A null reply gives the network error and no value.
            subscriber.onError(repository.networkError());
        } catch (IOException ex) {
            ex.printStackTrace();
            subscriber.onError(ex);
        }
    }
}
