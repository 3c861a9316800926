package com.syletor.renyan.rylogic.repositories;

/**
 * Invites the user as a friend (POST /auth/friend/invite); the request and its one retry live in HeaderLoaderTwo.
 */
class FriendBlock extends HeaderLoaderTwo {

    FriendBlock(FriendRepository repository, int userId, int friendId) {
        super(repository, userId, friendId);
    }
}
