/*
 * Fetches all punch tags through a PunchRepository's api, taking no arguments, and emits the reply
 * once per subscription. An expired session prompts a user refresh and, on success, a second
 * fetch.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.PunchTags;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class PunchTagsLoadAction implements Observable.OnSubscribe {
    final PunchRepository repository;
    PunchTagsLoadAction(PunchRepository repository) {
        this.repository = repository;
    }

    @Override
    public void call(Object subscriber) {
        deliver((Subscriber) subscriber);
    }

    public void deliver(Subscriber<? super PunchTags> subscriber) {
        try {
            PunchTags tmp = repository.api.queryPunchTags();
            if (tmp != null) {
                final PunchTags ret = repository.isSessionExpired(tmp) && repository.refreshUserIfExpired() ? repository.api.queryPunchTags() : tmp;
                subscriber.onNext(ret);
                subscriber.onCompleted();
                return;
            }
            // Without a reply, the subscriber receives the repository's network error.
            subscriber.onError(repository.networkError());
        } catch (IOException ex) {
            ex.printStackTrace();
            subscriber.onError(ex);
        }
    }
}
