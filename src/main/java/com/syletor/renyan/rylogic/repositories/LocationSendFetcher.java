/*
 * Runs as an Rx OnSubscribe that, when subscribed, sends the current position for one id through
 * locationApi, emits the server's response header and completes. A null reply is turned into
 * networkError(). A session-expired reply is resent once after a successful token refresh, and if
 * the refresh fails, the expired header itself is emitted.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.GeoUtils;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class LocationSendFetcher implements Observable.OnSubscribe {

    final LocationRepository locationRepository;
    final int id;

    LocationSendFetcher(LocationRepository locationRepository, int id) {
        this.locationRepository = locationRepository;
        this.id = id;
    }

    @Override
    public void call(Object o) {
        sendLocation((Subscriber) o);
    }

    public void sendLocation(Subscriber<? super ResponseHeaderEntity> subsriber) {
        // Both coordinates are scaled by one million but kept as double; for example, 116.397128
        // becomes 116397128.0. They are read once, before the try, so a resend after the refresh
        // carries the same values even if GeoUtils has changed in the meantime.
        double Lng = GeoUtils.currentLongitude * 1e6;
        double La = GeoUtils.currentLatitude * 1e6;
        try {
            final ResponseHeaderEntity responseHeader = locationRepository.locationApi.sendLocation
                    (id, Lng, La);

            if (responseHeader == null) {
                subsriber.onError(locationRepository.networkError());
                return;
            }
            if (locationRepository.isSessionExpired(responseHeader) && locationRepository.refreshUserIfExpired()) {
                subsriber.onNext(locationRepository.locationApi.sendLocation(id, Lng, La));
            } else {
                subsriber.onNext(responseHeader);
            }
            subsriber.onCompleted();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            subsriber.onError(e);
        }
    }
}
