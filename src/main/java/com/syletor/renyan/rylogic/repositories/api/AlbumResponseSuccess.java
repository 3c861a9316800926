/*
 * Runnable posted by AlbumResponseCallback onto its Handler; when it runs, it hands the assembled
 * Albums, widened to Object, to the owning repository's onSuccess.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.syletor.renyan.rylogic.repositories.entities.Albums;

class AlbumResponseSuccess implements Runnable {
    final AlbumResponseCallback parent;
    final Albums albums;

    AlbumResponseSuccess(AlbumResponseCallback callback, Albums albums) {
        this.parent = callback;
        this.albums = albums;
    }

    @Override
    public void run() {
        parent.owner.repository.onSuccess((Object) albums);
    }

}
