/*
 * Fetches a page of subscribed users for one user id through a SubscribeRepository's api with
 * fetchSubscribeUsers, and emits the SubscribeProfiles reply on each subscription.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.SubscribeProfiles;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class SubscribeProfilesLoadAction implements Observable.OnSubscribe {
    final int page;
    final int pageSize;
    final int userId;
    final SubscribeRepository repository;
    SubscribeProfilesLoadAction(SubscribeRepository repository, int page, int pageSize,int userId) {
        this.repository = repository;
        this.page = page;
        this.pageSize = pageSize;
        this.userId = userId;
    }

    @Override
    public void call(Object subscriber) {
        deliver((Subscriber)subscriber);
    }

    public void deliver(Subscriber<? super SubscribeProfiles> subscriber) {
        try {
            SubscribeProfiles reply = repository.api.fetchSubscribeUsers(this.page, this.pageSize, this.userId);
            if (reply != null) {
                // refreshUserIfExpired runs only after isSessionExpired is true; if it also
                // returns true, one repeated fetch with the same page, pageSize and userId
                // replaces the first reply.
                final SubscribeProfiles latest = repository.isSessionExpired(reply) && repository.refreshUserIfExpired() ? repository.api.fetchSubscribeUsers(this.page, this.pageSize, this.userId) : reply;
                subscriber.onNext(latest);
                subscriber.onCompleted();
                return;
            }
            // A null first reply gives the network error and no onNext.
            subscriber.onError(repository.networkError());
        } catch (IOException ex) {
            ex.printStackTrace();
            subscriber.onError(ex);
        }
    }
}
