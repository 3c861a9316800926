/*
 * Runnable that AlbumsResponseCallback posts to its Handler; run passes the held IOException to
 * the owning repository's onError.
 */
package com.syletor.renyan.rylogic.repositories.api;

import java.io.IOException;

class AlbumsResponseFailure implements Runnable {

    final AlbumsResponseCallback parent;
    final IOException error;

    AlbumsResponseFailure(AlbumsResponseCallback callback, IOException error) {
        this.parent = callback;
        this.error = error;
    }

    @Override
    public void run() {
        parent.owner.repository.onError(error);
    }

}
