/*
 * Fetches the subscribe-notification list for the stored id via fetchSubscribeNotifications on
 * subscription, then emits the whole List as a single item and completes. There is no session
 * check or retry. A null list becomes networkError(), while an empty list is still emitted
 * normally. Only IOException is caught.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.SubscribeNotifications;

import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class SubscribeNotificationsTask implements Observable.OnSubscribe<List<SubscribeNotifications>> {
    final AlbumRepository repository;
    final int id;

    SubscribeNotificationsTask(AlbumRepository repositoryArg, int idArg) {
        this.repository = repositoryArg;
        this.id = idArg;
    }

    public void call(Subscriber<? super List<SubscribeNotifications>> subscriber) {
        try {
            List<SubscribeNotifications> notifications = this.repository.remoteApi.fetchSubscribeNotifications(this.id);
            if (notifications != null) {
                subscriber.onNext(notifications);
                subscriber.onCompleted();
                return;
            }
            subscriber.onError(this.repository.networkError());
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
