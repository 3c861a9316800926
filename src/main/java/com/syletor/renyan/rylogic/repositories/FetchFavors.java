/*
 * Queries favors through the repository's FavorNet client when subscribed, then emits the result
 * once and completes. If the response marks an expired session and the user refresh succeeds,
 * queryAll is called once more with the same values. Null becomes networkError().
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Favors;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class FetchFavors implements Observable.OnSubscribe<Favors> {
    final FavorRepository repository;
    /**
     * Holds the id argument of FavorRepository.fetchFavors and is sent first to queryAll.
     */
    final int type;
    final int page;
    final int size;

    FetchFavors(FavorRepository repository, int type, int page, int size) {
        this.repository = repository;
        this.type = type;
        this.page = page;
        this.size = size;
    }

    @Override
    public void call(Subscriber<? super Favors> subscriber) {
        fetchFavorsAndEmit(subscriber);
    }

    public void fetchFavorsAndEmit(Subscriber<? super Favors> subscriber) {
        try {
            Favors favors = repository.api.queryAll(type, page, size);
            if (favors != null) {
                // The second queryAll result replaces the first, whether or not it is still
                // expired.
                if (repository.isSessionExpired(favors) && repository.refreshUserIfExpired()) {
                    favors = repository.api.queryAll(type, page, size);
                }
                subscriber.onNext(favors);
                subscriber.onCompleted();
            } else {
                subscriber.onError(repository.networkError());
            }
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
