package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Albums;

import java.io.IOException;

import org.json.JSONException;

class AlbumByTwoIdsFetcher implements f.bg.f_2 {

    final AlbumRepository albumRepository;
    final int firstId;
    final int secondId;

    AlbumByTwoIdsFetcher(AlbumRepository albumRepository, int firstId, int secondId) {
        this.albumRepository = albumRepository;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @Override
    public void call(Object o) {
        fetchAlbum((f.dz) o);
    }

    public void fetchAlbum(f.dz<? super Albums> subscriber) {
        try {
            final Albums albums = albumRepository.remoteApi.getAlbum(firstId, secondId);

            if (albums == null) {
                subscriber.a(albumRepository.networkError());
                return;
            }
            if (albumRepository.isSessionExpired(albums) && albumRepository.refreshUserIfExpired()) {
                subscriber.a(albumRepository.remoteApi.getAlbum(firstId, secondId));
            } else {
                subscriber.a(albums);
            }
            subscriber.s_();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            subscriber.a(e);
        }
    }
}
