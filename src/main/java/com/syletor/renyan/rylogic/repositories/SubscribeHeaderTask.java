/*
 * Emits one ResponseHeaderEntity from the unsubscribeAlbumSync call made on subscription, then
 * completes; the Rx subscription and the album unsubscription are separate things. A null first
 * reply is reported as networkError(). IOException and JSONException are printed and forwarded to
 * onError. Because of &&, refreshUserIfExpired is called only for a response already flagged as
 * expired.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

/**
 * Calls unsubscribeAlbumSync on the AlbumRepository's remote API with the two values. It retries once after
 * an expired session if the refresh succeeds.
 */
class SubscribeHeaderTask implements Observable.OnSubscribe<ResponseHeaderEntity> {
    final AlbumRepository repository;
    final int first;
    final int second;

    SubscribeHeaderTask(AlbumRepository repositoryArg, int firstArg, int secondArg) {
        this.repository = repositoryArg;
        this.first = firstArg;
        this.second = secondArg;
    }

    public void call(Subscriber<? super ResponseHeaderEntity> subscriber) {
        try {
            ResponseHeaderEntity entity = this.repository.remoteApi.unsubscribeAlbumSync(this.first, this.second);
            if (entity != null) {
                if (this.repository.isSessionExpired(entity) && this.repository.refreshUserIfExpired()) {
                    // The repeated result is emitted as returned, with no second expiry check.
                    entity = this.repository.remoteApi.unsubscribeAlbumSync(this.first, this.second);
                }
                subscriber.onNext(entity);
                subscriber.onCompleted();
                return;
            }
            subscriber.onError(this.repository.networkError());
        } catch (IOException | JSONException e) {
            Exception exception = e;
            exception.printStackTrace();
            subscriber.onError(exception);
        }
    }
}
