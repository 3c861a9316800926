/*
 * Fetches Subscribes for the stored id via fetchSubscribes whenever subscribed, then emits it once
 * and completes. If isSessionExpired flags the result and refreshUserIfExpired returns true,
 * fetchSubscribes runs once more and its result is emitted. A null first reply becomes
 * networkError(). Only IOException is caught.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Subscribes;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

class SubscribesTask implements Observable.OnSubscribe<Subscribes> {
    final AlbumRepository repository;
    final int id;

    SubscribesTask(AlbumRepository repositoryArg, int idArg) {
        this.repository = repositoryArg;
        this.id = idArg;
    }

    public void call(Subscriber<? super Subscribes> subscriber) {
        try {
            Subscribes subscribes = this.repository.remoteApi.fetchSubscribes(this.id);
            if (subscribes != null) {
                if (this.repository.isSessionExpired(subscribes) && this.repository.refreshUserIfExpired()) {
                    subscribes = this.repository.remoteApi.fetchSubscribes(this.id);
                }
                subscriber.onNext(subscribes);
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
