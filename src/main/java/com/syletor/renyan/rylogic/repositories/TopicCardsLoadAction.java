/*
 * Fetches one page of topic Cards through a TopicRepository's api, keyed only by page and
 * pageSize, and emits the reply to each subscriber. If the reply is expired and the user refresh
 * succeeds, one repeated fetch replaces it.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class TopicCardsLoadAction implements Observable.OnSubscribe  {

    final int page;
    final TopicRepository repository;
    final int pageSize;
    TopicCardsLoadAction(TopicRepository repository, int page, int pageSize) {
        this.repository = repository;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void call(Object subscriber) {
        deliver((Subscriber) subscriber);
    }

    public void deliver(Subscriber<? super Cards> subscriber) {
        try {
            Cards tmp = repository.api.fetchCards(this.page, this.pageSize);
            if (tmp != null) {
                final Cards ret = repository.isSessionExpired(tmp) && repository.refreshUserIfExpired() ? repository.api.fetchCards(this.page, this.pageSize) : tmp;
                subscriber.onNext(ret);
                subscriber.onCompleted();
                return;
            }
            // No reply means no value, only the repository's network error.
            subscriber.onError(repository.networkError());
        } catch (IOException ex) {
            // The exception is logged, then forwarded as the terminal error.
            ex.printStackTrace();
            subscriber.onError(ex);
        }
    }
}
