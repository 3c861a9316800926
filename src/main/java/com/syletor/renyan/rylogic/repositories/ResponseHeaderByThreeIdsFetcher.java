/*
 * Runs as an Rx OnSubscribe that, when subscribed, calls createCustomAlbum with three ids on the
 * subscribing thread and emits the response header, then completes. A null reply is turned into
 * networkError(). When the reply is flagged as session-expired and the token refresh succeeds, the
 * create request is sent a second time and that reply is emitted instead.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class ResponseHeaderByThreeIdsFetcher implements Observable.OnSubscribe {

    final AlbumRepository albumRepository;
    final int firstId;
    final int secondId;
    final int thirdId;

    ResponseHeaderByThreeIdsFetcher(AlbumRepository albumRepository, int firstId, int secondId, int thirdId) {
        this.albumRepository = albumRepository;
        this.firstId = firstId;
        this.secondId = secondId;
        this.thirdId = thirdId;
    }

    @Override
    public void call(Object o) {
        fetchResponseHeader((Subscriber) o);
    }

    public void fetchResponseHeader(Subscriber<? super ResponseHeaderEntity> subscriber) {
        try {
            final ResponseHeaderEntity responseHeader = albumRepository.remoteApi.createCustomAlbum(firstId, secondId, thirdId);

            if (responseHeader == null) {
                subscriber.onError(albumRepository.networkError());
                return;
            }
            // The repeat happens at most once. If refreshUserIfExpired returns false, the expired
            // header is emitted as a normal item.
            if (albumRepository.isSessionExpired(responseHeader) && albumRepository.refreshUserIfExpired()) {
                subscriber.onNext(albumRepository.remoteApi.createCustomAlbum(firstId, secondId, thirdId));
            } else {
                subscriber.onNext(responseHeader);
            }
            subscriber.onCompleted();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
