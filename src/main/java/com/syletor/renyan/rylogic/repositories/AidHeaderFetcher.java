package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.AidHeader;
import com.syletor.renyan.rylogic.repositories.entities.Albums;

import java.io.IOException;

import org.json.JSONException;

class AidHeaderFetcher implements f.bg.f_2 {

    final AlbumRepository albumRepository;
    final Albums.AlbumsEntity albumsEntity;

    AidHeaderFetcher(AlbumRepository albumRepository, Albums.AlbumsEntity albumsEntity) {
        this.albumRepository = albumRepository;
        this.albumsEntity = albumsEntity;
    }

    @Override
    public void call(Object o) {
        fetchAidHeader((f.dz) o);
    }

    public void fetchAidHeader(f.dz<? super AidHeader> subscriber) {
        try {
            final AidHeader aidHeader = albumRepository.remoteApi.getAidHeader(albumsEntity);

            if (aidHeader == null) {
                subscriber.a(albumRepository.networkError());
                return;
            }
            AidHeader realHeader;
            if (albumRepository.isSessionExpired(aidHeader) && albumRepository.refreshUserIfExpired()) {
                realHeader = albumRepository.remoteApi.getAidHeader(albumsEntity);
            } else {
                realHeader = aidHeader;
            }
            subscriber.a(realHeader);
            subscriber.s_();
        } catch (IOException|JSONException e) {
            e.printStackTrace();
        }
    }
}
