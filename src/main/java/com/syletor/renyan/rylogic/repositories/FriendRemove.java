package com.syletor.renyan.rylogic.repositories;

/**
 * Removes the friend (DELETE /auth/friend/delete); the request and its one retry live in HeaderLoaderThree.
 */
class FriendRemove extends HeaderLoaderThree {

    FriendRemove(FriendRepository repository, int userId, int friendId) {
        super(repository, userId, friendId);
    }
}
