/*
 * Calls rejectInvite on a worker chosen by the subscriber's scheduler. A null first response is
 * reported as networkError. When the session has expired, the refresh is attempted, and only if
 * the refresh succeeds is the call repeated once. The result is then emitted and completed.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

/**
 * Built by FriendRepository.refuseInvitation. It sends rejectInvite for the user and the inviter,
 * once more after a successful token refresh.
 */
class FriendReject implements Observable.OnSubscribe<ResponseHeaderEntity> {
    final FriendRepository repository;
    final int userId;
    final int friendId;

    FriendReject(FriendRepository repository, int userId, int friendId) {
        this.repository = repository;
        this.userId = userId;
        this.friendId = friendId;
    }

    @Override
    public void call(Subscriber<? super ResponseHeaderEntity> subscriber) {
        try {
            ResponseHeaderEntity entity = repository.api.rejectInvite(userId, friendId);
            if (entity == null) {
                subscriber.onError(repository.networkError());
                return;
            }
            // Because of short-circuit evaluation, the refresh runs only for an expired session,
            // and the retried response is passed on without a second check.
            if (repository.isSessionExpired(entity) && repository.refreshUserIfExpired()) {
                entity = repository.api.rejectInvite(userId, friendId);
            }
            subscriber.onNext(entity);
            subscriber.onCompleted();
        } catch (IOException | JSONException e) {
            subscriber.onError(e);
        }
    }
}
