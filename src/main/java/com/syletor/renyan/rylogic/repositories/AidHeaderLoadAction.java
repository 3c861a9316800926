/*
 * Saves one album through an AlbumRepository's remote API and hands the resulting AidHeader to a
 * subscriber, once per subscription and on the subscribing thread. A reply flagged as expired
 * leads to a user refresh and, if that succeeds, one repeated save.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.AidHeader;
import com.syletor.renyan.rylogic.repositories.entities.Albums;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class AidHeaderLoadAction implements Observable.OnSubscribe {
    /**
     * The same album entity object is passed to both saveAlbum calls.
     */
    final Albums.AlbumsEntity albumEntity;
    final AlbumRepository repository;

    AidHeaderLoadAction(AlbumRepository domain,Albums.AlbumsEntity album){
        this.repository = domain;
        this.albumEntity = album;
    }

    @Override
    public void call(Object subscriber) {
        deliver((Subscriber) subscriber);
    }

    public void deliver(Subscriber<? super AidHeader> subscriber) {
        try {
            AidHeader reply = repository.remoteApi.saveAlbum(albumEntity);
            if(reply != null){
                // The && order means refreshUserIfExpired runs only for an expired reply; the
                // repeated save's result is emitted as is.
                final AidHeader latest = repository.isSessionExpired(reply) && repository.refreshUserIfExpired() ? repository.remoteApi.saveAlbum(albumEntity) : reply;
                subscriber.onNext(latest);
                subscriber.onCompleted();
                return;
            }
            subscriber.onError(repository.networkError());
        } catch (IOException | JSONException ex) {
            ex.printStackTrace();
            subscriber.onError(ex);
        }
    }
}
