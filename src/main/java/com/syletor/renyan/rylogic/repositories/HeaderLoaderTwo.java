/*
 * Turns one inviteFriend call on a FriendRepository's api, keyed by albumId and pageNo, into an
 * Observable source that emits a single ResponseHeaderEntity or an error. The request is made only
 * when call runs, and each subscription repeats it.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

/**
 * Same flow as HeaderLoaderOne, calling api.inviteFriend instead.
 */
class HeaderLoaderTwo implements Observable.OnSubscribe {
    final FriendRepository repository;

    final int albumId, pageNo;


    HeaderLoaderTwo(FriendRepository repository, int albumId, int pageNo) {
        this.repository = repository;
        this.albumId = albumId;
        this.pageNo = pageNo;
    }

    @Override
    public void call(Object subscriber) {
        fetchHeader((Subscriber) subscriber);
    }

    public void fetchHeader(Subscriber<? super ResponseHeaderEntity> subscriber) {
        try {
            ResponseHeaderEntity entity = repository.api.inviteFriend(albumId, pageNo);
            if (entity != null) {

                // If refreshUserIfExpired returns false, the expired entity stays in place, so the
                // subscriber still receives it through onNext and onCompleted rather than as an
                // error.
                if (repository.isSessionExpired(entity)) {
                    if (repository.refreshUserIfExpired()) {
                        entity = repository.api.inviteFriend(albumId, pageNo);
                    }
                }

                subscriber.onNext(entity);
                subscriber.onCompleted();
            } else {
                subscriber.onError(repository.networkError());
            }

        } catch (IOException | JSONException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
