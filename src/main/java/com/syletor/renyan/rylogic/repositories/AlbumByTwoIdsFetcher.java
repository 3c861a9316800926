/*
 * Runs as an Rx OnSubscribe that, when subscribed, calls fetchAlbumByIdSync with firstId and
 * secondId on the subscribing thread and emits the resulting Albums before completing. A null
 * reply is turned into the repository's network error. A session-expired reply is retried exactly
 * once, and only when refreshUserIfExpired reports success.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Albums;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class AlbumByTwoIdsFetcher implements Observable.OnSubscribe {

    final AlbumRepository albumRepository;
    final int firstId;
    final int secondId;

    AlbumByTwoIdsFetcher(AlbumRepository albumRepository, int firstId, int secondId) {
        this.albumRepository = albumRepository;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @Override
    public void call(Object o) {
        fetchAlbum((Subscriber) o);
    }

    public void fetchAlbum(Subscriber<? super Albums> subscriber) {
        try {
            final Albums albums = albumRepository.remoteApi.fetchAlbumByIdSync(firstId, secondId);

            if (albums == null) {
                subscriber.onError(albumRepository.networkError());
                return;
            }
            if (albumRepository.isSessionExpired(albums) && albumRepository.refreshUserIfExpired()) {
                // The same two ids are sent again in the same order, and the repeat's result is
                // emitted without further checks.
                subscriber.onNext(albumRepository.remoteApi.fetchAlbumByIdSync(firstId, secondId));
            } else {
                subscriber.onNext(albums);
            }
            subscriber.onCompleted();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
