package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Albums;

import java.io.IOException;

class AlbumByIdFetcher implements f.bg.f_2 {

    final AlbumRepository albumRepository;
    final int albumId;

    AlbumByIdFetcher(AlbumRepository albumRepository, int albumId) {
        this.albumRepository = albumRepository;
        this.albumId = albumId;
    }

    @Override
    public void call(Object o) {
        fetchAlbum((f.dz) o);
    }

    public void fetchAlbum(f.dz<? super Albums> subsriber) {
        try {

            final Albums albums = albumRepository.remoteApi.getAlbumById(albumId);

            if (albums == null) {
                subsriber.a(albumRepository.networkError());
                return;
            }
            if (albumRepository.isSessionExpired(albums) && albumRepository.refreshUserIfExpired()) {
                subsriber.a(albumRepository.remoteApi.getAlbumById(albumId));
            } else {
                subsriber.a(albums);
            }

            subsriber.s_();
        } catch (IOException e) {
            e.printStackTrace();
            subsriber.a(e);
        }
    }
}
