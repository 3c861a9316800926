package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Friends;

import java.io.IOException;

import org.json.JSONException;

/**
 * Fetches the friend list of one user when call is invoked. The constructor only stores the id.
 */
class FetchFriends implements f.bg.f_2<Friends> {
    final FriendRepository repository;
    final int userId;

    FetchFriends(FriendRepository repository, int userId) {
        this.repository = repository;
        this.userId = userId;
    }

    @Override
    public void call(f.dz<? super Friends> subscriber) {
        fetchFriendsAndEmit(subscriber);
    }

    public void fetchFriendsAndEmit(f.dz<? super Friends> subscriber) {
        try {
            Friends friends = repository.api.getFriends(userId);
            if (friends != null) {
                // refreshUserIfExpired runs only for an expired reply. A true result repeats
                // getFriends once.
                if (repository.isSessionExpired(friends) && repository.refreshUserIfExpired()) {
                    friends = repository.api.getFriends(userId);
                }
                subscriber.a(friends);
                subscriber.s_();
            } else {
                // A null reply goes to networkError, and s_ is not called.
                subscriber.a(repository.networkError());
            }
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.a(e);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
