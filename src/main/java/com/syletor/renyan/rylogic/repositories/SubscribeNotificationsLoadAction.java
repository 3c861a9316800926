/*
 * Fetches a page of subscription notifications for one user through a SubscribeRepository's api
 * and delivers the reply to a subscriber, once per subscription. If the reply marks the session
 * expired and the user refresh returns true, the same page is fetched again and that reply is
 * emitted.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.SubscribeNotifications;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class SubscribeNotificationsLoadAction implements Observable.OnSubscribe {
    final int page;
    final int pageSize;
    final int userId;
    final SubscribeRepository repository;
    /**
     * SubscribeRepository passes its profileId argument here as userId.
     */
    SubscribeNotificationsLoadAction(SubscribeRepository repository, int page, int pageSize,int userId) {
        this.repository = repository;
        this.page = page;
        this.pageSize = pageSize;
        this.userId = userId;
    }

    @Override
    public void call(Object subscriber) {
        deliver((Subscriber) subscriber);
    }

    public void deliver(Subscriber<? super SubscribeNotifications> subscriber) {
        try {
            SubscribeNotifications reply = repository.api.fetchSubscribeNotifications(this.page, this.pageSize, this.userId);
            if (reply != null) {
                final SubscribeNotifications latest = repository.isSessionExpired(reply) && repository.refreshUserIfExpired() ? repository.api.fetchSubscribeNotifications(this.page, this.pageSize, this.userId) : reply;
                subscriber.onNext(latest);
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
