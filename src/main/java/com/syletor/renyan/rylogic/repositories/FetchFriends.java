/*
 * Loads a user's friends through the FriendNet client when subscribed, then emits them once and
 * completes. If the session has expired and the user refresh succeeds, getFriends is called once
 * more. Null becomes networkError(), and I/O or JSON errors go to onError.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Friends;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class FetchFriends implements Observable.OnSubscribe<Friends> {
    final FriendRepository repository;
    final int userId;

    FetchFriends(FriendRepository repository, int userId) {
        this.repository = repository;
        this.userId = userId;
    }

    @Override
    public void call(Subscriber<? super Friends> subscriber) {
        fetchFriendsAndEmit(subscriber);
    }

    public void fetchFriendsAndEmit(Subscriber<? super Friends> subscriber) {
        try {
            Friends friends = repository.api.getFriends(userId);
            if (friends != null) {
                // At most one resend. A failed refresh emits the original expired response.
                if (repository.isSessionExpired(friends) && repository.refreshUserIfExpired()) {
                    friends = repository.api.getFriends(userId);
                }
                subscriber.onNext(friends);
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
