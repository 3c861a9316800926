/*
 * Wraps one agreeInvite request on a FriendRepository's api as an RxJava 1 OnSubscribe, and each
 * subscription runs fetchHeader once, inside the subscribe call. An expired session leads to one
 * refreshUserIfExpired call and, if that returns true, one repeated request. A null first response
 * becomes repository.networkError(), and IOException or JSONException go to onError.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

/**
 * Runs api.agreeInvite for one albumId and pageNo against the subscriber passed to call.
 */
class HeaderLoaderOne implements Observable.OnSubscribe {
    final FriendRepository repository;

    final int albumId, pageNo;


    HeaderLoaderOne(FriendRepository repository, int albumId, int pageNo) {
        this.repository = repository;
        this.albumId = albumId;
        this.pageNo = pageNo;
    }

    /**
     * call takes a raw Object because the class implements the raw OnSubscribe type; the cast
     * relies on RxJava passing a Subscriber.
     */
    @Override
    public void call(Object subscriber) {
        fetchHeader((Subscriber) subscriber);
    }

    public void fetchHeader(Subscriber<? super ResponseHeaderEntity> subscriber) {
        try {
            ResponseHeaderEntity entity = repository.api.agreeInvite(albumId, pageNo);
            if (entity != null) {
                if (repository.isSessionExpired(entity)) {
                    if (repository.refreshUserIfExpired()) {
                        entity = repository.api.agreeInvite(albumId, pageNo);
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
