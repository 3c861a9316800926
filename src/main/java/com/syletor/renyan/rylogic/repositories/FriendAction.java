package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;

/**
 * Built by FriendRepository.addFriend. It sends agreeInvite for the user and friend ids.
 */
class FriendAction implements f.bg.f_2<ResponseHeaderEntity> {
    final FriendRepository repository;
    final int userId;
    final int friendId;

    FriendAction(FriendRepository repository, int userId, int friendId) {
        this.repository = repository;
        this.userId = userId;
        this.friendId = friendId;
    }

    @Override
    public void call(f.dz<? super ResponseHeaderEntity> subscriber) {
        addFriendAndEmit(subscriber);
    }

    public void addFriendAndEmit(f.dz<? super ResponseHeaderEntity> subscriber) {
        try {
            ResponseHeaderEntity entity = repository.api.agreeInvite(userId, friendId);
            if (entity != null) {
                // A true refreshUserIfExpired sends agreeInvite a second time. The second reply is
                // passed on unchecked.
                if (repository.isSessionExpired(entity) && repository.refreshUserIfExpired()) {
                    entity = repository.api.agreeInvite(userId, friendId);
                }
                subscriber.a(entity);
                subscriber.s_();
            } else {
                subscriber.a(repository.networkError());
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            subscriber.a(e);
        }
    }
}
