/*
 * Runs as an Rx OnSubscribe that, when subscribed, sends key to checkAlbumNameSync on the
 * subscribing thread and emits the response header before completing. A null reply is turned into
 * networkError(). A session-expired header is checked once more after a successful token refresh,
 * and a failed refresh leaves the expired header as the item.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class ResponseHeaderByNameFetcher implements Observable.OnSubscribe {

    final AlbumRepository albumRepository;
    final String key;

    ResponseHeaderByNameFetcher(AlbumRepository albumRepository, String key) {
        this.albumRepository = albumRepository;
        this.key = key;
    }

    @Override
    public void call(Object o) {
        fetchResponseHeader((Subscriber) o);
    }

    public void fetchResponseHeader(Subscriber<? super ResponseHeaderEntity> subscriber) {
        try {
            final ResponseHeaderEntity responseHeader = albumRepository.remoteApi.checkAlbumNameSync(key);

            if (responseHeader == null) {
                subscriber.onError(albumRepository.networkError());
                return;
            }
            if (albumRepository.isSessionExpired(responseHeader) && albumRepository.refreshUserIfExpired()) {
                subscriber.onNext(albumRepository.remoteApi.checkAlbumNameSync(key));
            } else {
                subscriber.onNext(responseHeader);
            }
            subscriber.onCompleted();
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
