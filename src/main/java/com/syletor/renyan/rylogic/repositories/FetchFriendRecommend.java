/*
 * Requests friend recommendations for a user through the FriendNet client on subscription, then
 * emits the result once and completes. An expired-session response is followed by a user refresh.
 * If that succeeds, the same request is sent once more. Null responses are reported through
 * networkError(), and I/O or JSON failures through onError.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.FriendRecommend;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class FetchFriendRecommend implements Observable.OnSubscribe<FriendRecommend> {
    final FriendRepository repository;
    final int userId;
    final int page;
    final int size;

    FetchFriendRecommend(FriendRepository repository, int userId, int page, int size) {
        this.repository = repository;
        this.userId = userId;
        this.page = page;
        this.size = size;
    }

    @Override
    public void call(Subscriber<? super FriendRecommend> subscriber) {
        fetchFriendRecommendAndEmit(subscriber);
    }

    public void fetchFriendRecommendAndEmit(Subscriber<? super FriendRecommend> subscriber) {
        try {
            // userId, page and size are forwarded unchanged on both attempts.
            FriendRecommend friendRecommend = repository.api.getRecommendations(userId, page, size);
            if (friendRecommend != null) {
                // Short-circuit evaluation keeps refreshUserIfExpired from running when the
                // session is still valid.
                if (repository.isSessionExpired(friendRecommend) && repository.refreshUserIfExpired()) {
                    friendRecommend = repository.api.getRecommendations(userId, page, size);
                }
                subscriber.onNext(friendRecommend);
                subscriber.onCompleted();
            } else {
                subscriber.onError(repository.networkError());
            }
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.onError(e);
        } catch (JSONException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
