/*
 * Runs as an Rx OnSubscribe that, when subscribed, calls fetchFollowedSubscribes with three ids on
 * the subscribing thread, emits the SubscribeInfos reply and completes. A null reply is turned
 * into the repository's network error. A reply flagged as session-expired triggers a token refresh
 * and, only on success, one repeat with the same ids.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.SubscribeInfos;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class SubscribeInfosFetcher implements Observable.OnSubscribe {

    final AlbumRepository albumRepository;
    final int firstId;
    final int secondId;
    final int thirdId;

    SubscribeInfosFetcher(AlbumRepository albumRepository, int firstId, int secondId, int thirdId) {
        this.albumRepository = albumRepository;
        this.firstId = firstId;
        this.secondId = secondId;
        this.thirdId = thirdId;
    }

    @Override
    public void call(Object o) {
        fetchSubscribeInfos((Subscriber) o);
    }

    public void fetchSubscribeInfos(Subscriber<? super SubscribeInfos> subscriber) {
        try {
            final SubscribeInfos subscribeInfos = albumRepository.remoteApi.fetchFollowedSubscribes(firstId, secondId, thirdId);

            if (subscribeInfos == null) {
                subscriber.onError(albumRepository.networkError());
                return;
            }
            // Holds the final reply: the repeat after a successful refresh, or otherwise the first
            // reply, which may be the expired one if the refresh failed.
            SubscribeInfos realResult;
            if (albumRepository.isSessionExpired(subscribeInfos) && albumRepository.refreshUserIfExpired()) {
                realResult = albumRepository.remoteApi.fetchFollowedSubscribes(firstId, secondId, thirdId);
            } else {
                realResult = subscribeInfos;
            }
            subscriber.onNext(realResult);

            subscriber.onCompleted();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
