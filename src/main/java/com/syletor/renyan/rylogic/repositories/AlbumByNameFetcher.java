/*
 * Runs as an Rx OnSubscribe that, when subscribed, looks up albums by albumName through
 * fetchAlbumByNameSync on the subscribing thread, emits the Albums reply and completes. A null
 * reply is turned into networkError(). A session-expired reply triggers a token refresh and, if
 * that succeeds, one repeat lookup whose result replaces the first.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Albums;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class AlbumByNameFetcher implements Observable.OnSubscribe {

    final AlbumRepository albumRepository;
    final String albumName;

    AlbumByNameFetcher(AlbumRepository albumRepository, String albumName) {
        this.albumRepository = albumRepository;
        this.albumName = albumName;
    }

    @Override
    public void call(Object o) {
        fetchAlbum((Subscriber) o);
    }

    public void fetchAlbum(Subscriber<? super Albums> subscriber) {
        try {
            final Albums albums = albumRepository.remoteApi.fetchAlbumByNameSync(albumName);

            if (albums == null) {
                subscriber.onError(albumRepository.networkError());
                return;
            }
            // A failed refresh leaves the expired reply as the emitted item.
            if (albumRepository.isSessionExpired(albums) && albumRepository.refreshUserIfExpired()) {
                subscriber.onNext(albumRepository.remoteApi.fetchAlbumByNameSync(albumName));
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
