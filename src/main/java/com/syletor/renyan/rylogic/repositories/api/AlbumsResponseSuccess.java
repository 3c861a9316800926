/*
 * Runnable that AlbumsResponseCallback posts to its Handler; run delivers the finished Albums,
 * cast to Object, to the owning repository's onSuccess.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.syletor.renyan.rylogic.repositories.entities.Albums;

class AlbumsResponseSuccess implements Runnable {
    final AlbumsResponseCallback parent;
    final Albums albums;

    AlbumsResponseSuccess(AlbumsResponseCallback callback, Albums albums) {
        this.parent = callback;
        this.albums = albums;
    }

    @Override
    public void run() {
        parent.owner.repository.onSuccess((Object) albums);
    }

}
