/*
 * Calls agreeInvite on the FriendNet client with the user and friend ids when subscribed, then
 * emits the response header once and completes. FriendRepository.addFriend creates it. An expired
 * session leads to one refresh attempt and, on success, one identical resend.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class FriendAction implements Observable.OnSubscribe<ResponseHeaderEntity> {
    final FriendRepository repository;
    final int userId;
    final int friendId;

    FriendAction(FriendRepository repository, int userId, int friendId) {
        this.repository = repository;
        this.userId = userId;
        this.friendId = friendId;
    }

    @Override
    public void call(Subscriber<? super ResponseHeaderEntity> subscriber) {
        addFriendAndEmit(subscriber);
    }

    public void addFriendAndEmit(Subscriber<? super ResponseHeaderEntity> subscriber) {
        try {
            // The userId and friendId order is kept the same on the resend below.
            ResponseHeaderEntity entity = repository.api.agreeInvite(userId, friendId);
            if (entity != null) {
                if (repository.isSessionExpired(entity) && repository.refreshUserIfExpired()) {
                    entity = repository.api.agreeInvite(userId, friendId);
                }
                subscriber.onNext(entity);
                subscriber.onCompleted();
            } else {
                // Null is reported as networkError(); thrown I/O and JSON errors are reported in
                // the catch below.
                subscriber.onError(repository.networkError());
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
