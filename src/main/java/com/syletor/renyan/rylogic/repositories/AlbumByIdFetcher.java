/*
 * Runs as an Rx OnSubscribe that, when subscribed, calls remoteApi.fetchRecommendedAlbums for
 * albumId on the subscribing thread and emits the Albums result followed by completion. A null
 * reply is turned into networkError(). A reply flagged as session-expired is requested once more
 * after a successful token refresh.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Albums;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class AlbumByIdFetcher implements Observable.OnSubscribe {

    final AlbumRepository albumRepository;
    final int albumId;

    AlbumByIdFetcher(AlbumRepository albumRepository, int albumId) {
        this.albumRepository = albumRepository;
        this.albumId = albumId;
    }

    @Override
    public void call(Object o) {
        fetchAlbum((Subscriber) o);
    }

    public void fetchAlbum(Subscriber<? super Albums> subsriber) {
        try {

            final Albums albums = albumRepository.remoteApi.fetchRecommendedAlbums(albumId);

            if (albums == null) {
                subsriber.onError(albumRepository.networkError());
                return;
            }
            // If refreshUserIfExpired returns false, the expired response itself is emitted as the
            // item.
            if (albumRepository.isSessionExpired(albums) && albumRepository.refreshUserIfExpired()) {
                subsriber.onNext(albumRepository.remoteApi.fetchRecommendedAlbums(albumId));
            } else {
                subsriber.onNext(albums);
            }

            subsriber.onCompleted();
        } catch (IOException e) {
            e.printStackTrace();
            subsriber.onError(e);
        }
    }
}
