package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Albums;

import java.io.IOException;

class AlbumsLoadAction implements f.bg.f_2 {
    /**
     * Holds the type passed to PunchRepository.getAlbums, which is sent to queryAlbums as is.
     */
    final int albumId;
    final PunchRepository repository;
    AlbumsLoadAction(PunchRepository repository, int albumId) {
        this.repository = repository;
        this.albumId = albumId;
    }

    @Override
    public void call(Object o) {
        deliver((f.dz) o);
    }

    public void deliver(f.dz<? super Albums> subscriber) {
        try {
            Albums tmp = repository.api.queryAlbums(this.albumId);
            if (tmp != null) {
                // The second response is delivered even if it is null or still expired.
                final Albums ret = repository.isSessionExpired(tmp) && repository.refreshUserIfExpired() ? repository.api.queryAlbums(this.albumId) : tmp;
                subscriber.a(ret);
                subscriber.s_();
                return;
            }
            subscriber.a(repository.networkError());
        } catch (IOException ex) {
            ex.printStackTrace();
            subscriber.a(ex);
        }
    }
}
