/*
 * Runs as an Rx OnSubscribe that, when subscribed, calls deleteAlbumSync with firstId and secondId
 * on the subscribing thread and emits the response header, then completes. A null reply is turned
 * into the repository's network error. A header flagged as session-expired causes a token refresh
 * and, only if that succeeds, one repeat of the delete request.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class ResponseHeaderByIdsFetcher implements Observable.OnSubscribe {

    final AlbumRepository albumRepository;
    final int firstId;
    final int secondId;

    ResponseHeaderByIdsFetcher(AlbumRepository albumRepository, int firstId, int secondId) {
        this.albumRepository = albumRepository;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @Override
    public void call(Object o) {
        fetchResponseHeader((Subscriber) o);
    }

    public void fetchResponseHeader(Subscriber<? super ResponseHeaderEntity> subscriber) {
        try {
            final ResponseHeaderEntity responseHeaderEntity = albumRepository.remoteApi.deleteAlbumSync(firstId, secondId);

            if (responseHeaderEntity == null) {
                subscriber.onError(albumRepository.networkError());
                return;
            }
            // Holds the final reply: the repeat after a successful refresh, or otherwise the first
            // reply, including an expired one when the refresh failed.
            ResponseHeaderEntity realHeader;
            if (albumRepository.isSessionExpired(responseHeaderEntity) && albumRepository.refreshUserIfExpired()) {
                realHeader = albumRepository.remoteApi.deleteAlbumSync(firstId, secondId);
            } else {
                realHeader = responseHeaderEntity;
            }
            subscriber.onNext(realHeader);
            subscriber.onCompleted();
        } catch (IOException | JSONException e) {
            // I/O and JSON failures from either request or from the refresh end the stream with
            // onError.
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
