package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.GeoUtils;

import java.io.IOException;

import org.json.JSONException;

class LocationSendFetcher implements f.bg.f_2 {

    final LocationRepository locationRepository;
    final int id;

    LocationSendFetcher(LocationRepository locationRepository, int id) {
        this.locationRepository = locationRepository;
        this.id = id;
    }

    @Override
    public void call(Object o) {
        sendLocation((f.dz) o);
    }

    public void sendLocation(f.dz<? super ResponseHeaderEntity> subsriber) {
        double Lng = GeoUtils.currentLongitude * 1e6;
        double La = GeoUtils.currentLatitude * 1e6;
        try {
            final ResponseHeaderEntity responseHeader = locationRepository.locationApi.sendLocation
                    (id, Lng, La);

            if (responseHeader == null) {
                subsriber.a(locationRepository.networkError());
                return;
            }
            if (locationRepository.isSessionExpired(responseHeader) && locationRepository.refreshUserIfExpired()) {
                subsriber.a(locationRepository.locationApi.sendLocation(id, Lng, La));
            } else {
                subsriber.a(responseHeader);
            }
            subsriber.s_();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            subsriber.a(e);
        }
    }
}
