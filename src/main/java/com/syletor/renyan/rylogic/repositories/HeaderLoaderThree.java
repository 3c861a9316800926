/*
 * Runs the FriendRepository api's deleteFriend request for a subscriber, and repeats it once after
 * a session refresh that returns true. A null first response is reported through
 * repository.networkError(). If the refresh returns false, the response still flagged as expired
 * is emitted unchanged through onNext, followed by onCompleted.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class HeaderLoaderThree implements Observable.OnSubscribe {

    final FriendRepository repository;

    final int aid, pageNo;

    HeaderLoaderThree(FriendRepository repository, int aid, int pageNo) {
        this.repository = repository;
        this.aid = aid;
        this.pageNo = pageNo;
    }

    @Override
    public void call(Object subscriber) {
        fetchHeader((Subscriber) subscriber);
    }

    /**
     * Calls api.deleteFriend with aid and pageNo. Only IOException and JSONException are caught,
     * so other exceptions leave fetchHeader uncaught.
     */
    public void fetchHeader(Subscriber<? super ResponseHeaderEntity> subscriber) {
        try {
            ResponseHeaderEntity entity = repository.api.deleteFriend(aid, pageNo);
            if (entity != null) {

                // Only the first response is checked for expiry and null; the repeated call's
                // result goes to onNext exactly as it is returned.
                if (repository.isSessionExpired(entity)) {
                    if (repository.refreshUserIfExpired()) {
                        entity = repository.api.deleteFriend(aid, pageNo);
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
