/*
 * Fetches the Albums for one id through a PunchRepository's api when subscribed, retrying once
 * after a successful user refresh if the first reply shows an expired session.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Albums;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class AlbumsLoadAction implements Observable.OnSubscribe {
    final int albumId;
    final PunchRepository repository;
    AlbumsLoadAction(PunchRepository repository, int albumId) {
        this.repository = repository;
        this.albumId = albumId;
    }

    @Override
    public void call(Object subscriber) {
        deliver((Subscriber) subscriber);
    }

    public void deliver(Subscriber<? super Albums> subscriber) {
        // Only IOException is caught here; any other exception thrown by the api or repository
        // calls leaves deliver uncaught.
        try {
            Albums tmp = repository.api.queryAlbums(this.albumId);
            if (tmp != null) {
                final Albums ret = repository.isSessionExpired(tmp) && repository.refreshUserIfExpired() ? repository.api.queryAlbums(this.albumId) : tmp;
                subscriber.onNext(ret);
                subscriber.onCompleted();
                return;
            }
            // A null reply gets no value and is reported as the repository's network error.
            subscriber.onError(repository.networkError());
        } catch (IOException ex) {
            ex.printStackTrace();
            subscriber.onError(ex);
        }
    }
}
