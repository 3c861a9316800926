/*
 * Runs as an Rx OnSubscribe that, when subscribed, blocks the subscribing thread on a synchronous
 * updateAlbumSync call for one album entity and emits the returned AidHeader followed by
 * completion. A null reply is turned into the repository's network error. A reply that
 * isSessionExpired flags leads to a token refresh through the inherited BaseRepository logic, and
 * if the refresh succeeds, exactly one repeat of the same request.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.AidHeader;
import com.syletor.renyan.rylogic.repositories.entities.Albums;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class AidHeaderFetcher implements Observable.OnSubscribe {

    final AlbumRepository albumRepository;
    final Albums.AlbumsEntity albumsEntity;

    AidHeaderFetcher(AlbumRepository albumRepository, Albums.AlbumsEntity albumsEntity) {
        this.albumRepository = albumRepository;
        this.albumsEntity = albumsEntity;
    }

    @Override
    public void call(Object o) {
        fetchAidHeader((Subscriber) o);
    }

    public void fetchAidHeader(Subscriber<? super AidHeader> subscriber) {
        try {
            final AidHeader aidHeader = albumRepository.remoteApi.updateAlbumSync(albumsEntity);

            if (aidHeader == null) {
                subscriber.onError(albumRepository.networkError());
                return;
            }
            AidHeader realHeader;
            // When refreshUserIfExpired returns false, the first, expired header is still emitted
            // as a normal item rather than as an error.
            if (albumRepository.isSessionExpired(aidHeader) && albumRepository.refreshUserIfExpired()) {
                realHeader = albumRepository.remoteApi.updateAlbumSync(albumsEntity);
            } else {
                realHeader = aidHeader;
            }
            subscriber.onNext(realHeader);
            subscriber.onCompleted();
        } catch (IOException|JSONException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
