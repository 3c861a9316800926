/*
 * Runnable posted by AlbumResponseCallback onto its Handler; when it runs, it passes the stored
 * IOException to the owning repository's onError.
 */
package com.syletor.renyan.rylogic.repositories.api;

import java.io.IOException;

class AlbumResponseFailure implements Runnable {

    final AlbumResponseCallback parent;
    final IOException error;

    AlbumResponseFailure(AlbumResponseCallback callback, IOException error) {
        this.parent = callback;
        this.error = error;
    }

    @Override
    public void run() {
        parent.owner.repository.onError(error);
    }

}
