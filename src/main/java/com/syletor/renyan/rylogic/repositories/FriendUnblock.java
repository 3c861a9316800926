package com.syletor.renyan.rylogic.repositories;

/**
 * Agrees to the user's friend request (POST /auth/friend/agree); the request and its one retry live in HeaderLoaderOne.
 */
class FriendUnblock extends HeaderLoaderOne {

    FriendUnblock(FriendRepository repository, int userId, int friendId) {
        super(repository, userId, friendId);
    }
}
