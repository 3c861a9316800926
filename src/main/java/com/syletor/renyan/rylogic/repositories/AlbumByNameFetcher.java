package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Albums;

import java.io.IOException;

import org.json.JSONException;

class AlbumByNameFetcher implements f.bg.f_2 {

    final AlbumRepository albumRepository;
    final String albumName;

    AlbumByNameFetcher(AlbumRepository albumRepository, String albumName) {
        this.albumRepository = albumRepository;
        this.albumName = albumName;
    }

    @Override
    public void call(Object o) {
        fetchAlbum((f.dz) o);
    }

    public void fetchAlbum(f.dz<? super Albums> subscriber) {
        try {
            final Albums albums = albumRepository.remoteApi.getAlbumByName(albumName);

            if (albums == null) {
                subscriber.a(albumRepository.networkError());
                return;
            }
            if (albumRepository.isSessionExpired(albums) && albumRepository.refreshUserIfExpired()) {
                subscriber.a(albumRepository.remoteApi.getAlbumByName(albumName));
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
