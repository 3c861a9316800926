package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

class ResponseHeaderByNameFetcher implements f.bg.f_2 {

    final AlbumRepository albumRepository;
    final String key;

    ResponseHeaderByNameFetcher(AlbumRepository albumRepository, String key) {
        this.albumRepository = albumRepository;
        this.key = key;
    }

    @Override
    public void call(Object o) {
        fetchResponseHeader((f.dz) o);
    }

    public void fetchResponseHeader(f.dz<? super ResponseHeaderEntity> subscriber) {
        try {
            final ResponseHeaderEntity responseHeader = albumRepository.remoteApi.getResponseHeader(key);

            if (responseHeader == null) {
                subscriber.a(albumRepository.networkError());
                return;
            }
            if (albumRepository.isSessionExpired(responseHeader) && albumRepository.refreshUserIfExpired()) {
                subscriber.a(albumRepository.remoteApi.getResponseHeader(key));
            } else {
                subscriber.a(responseHeader);
            }
            subscriber.s_();
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.a(e);
        }
    }
}
