/*
 * Fetches the topic sections, with no arguments, through a TopicRepository's api and emits the
 * TopicSection reply once per subscription.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.TopicSection;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class TopicSectionLoadAction implements Observable.OnSubscribe {

    final TopicRepository repository;
    TopicSectionLoadAction(TopicRepository repository) {
        this.repository = repository;
    }

    @Override
    public void call(Object subscriber) {
        deliver((Subscriber) subscriber);
    }

    public void deliver(Subscriber<? super TopicSection> subscriber) {
        try {
            TopicSection tmp = repository.api.fetchTopicSections();
            if (tmp != null) {
                // If isSessionExpired and then refreshUserIfExpired both return true, the sections
                // are fetched once more and only that second reply is emitted.
                final TopicSection ret = repository.isSessionExpired(tmp) && repository.refreshUserIfExpired() ? repository.api.fetchTopicSections() : tmp;
                subscriber.onNext(ret);
                subscriber.onCompleted();
                return;
            }
            // A null reply gives onError with the network error.
            subscriber.onError(repository.networkError());
        } catch (IOException ex) {
            ex.printStackTrace();
            subscriber.onError(ex);
        }
    }
}
