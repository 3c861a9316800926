package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.SubscribeInfos;

import java.io.IOException;

import org.json.JSONException;

class SubscribeInfosFetcher implements f.bg.f_2 {

    final AlbumRepository albumRepository;
    final int firstId;
    final int secondId;
    final int thirdId;

    SubscribeInfosFetcher(AlbumRepository albumRepository, int firstId, int secondId, int thirdId) {
        this.albumRepository = albumRepository;
        this.firstId = firstId;
        this.secondId = secondId;
        this.thirdId = thirdId;
    }

    @Override
    public void call(Object o) {
        fetchSubscribeInfos((f.dz) o);
    }

    public void fetchSubscribeInfos(f.dz<? super SubscribeInfos> subscriber) {
        try {
            final SubscribeInfos subscribeInfos = albumRepository.remoteApi.getSubscribeInfos(firstId, secondId, thirdId);

            if (subscribeInfos == null) {
                subscriber.a(albumRepository.networkError());
                return;
            }
            SubscribeInfos realResult;
            if (albumRepository.isSessionExpired(subscribeInfos) && albumRepository.refreshUserIfExpired()) {
                realResult = albumRepository.remoteApi.getSubscribeInfos(firstId, secondId, thirdId);
            } else {
                realResult = subscribeInfos;
            }
            subscriber.a(realResult);

            subscriber.s_();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            subscriber.a(e);
        }
    }
}
