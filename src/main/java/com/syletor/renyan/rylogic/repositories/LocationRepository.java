/*
 * Sends the device location to the server. fetchLocationResponse wraps a LocationSendFetcher,
 * which uses locationApi together with the inherited session-refresh logic.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.api.VersionRepository;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import rx.Observable;

public class LocationRepository extends BaseRepository {

    VersionRepository locationApi;
    private static final String CHECK_UPDATE_PATH = "/version/check_update";

    public boolean dirty = false;
    private String cachedToken;

    public LocationRepository() {
        super();
        // The API object is built with this repository passed in.
        locationApi = new VersionRepository(this);
    }

    public void onStart() {

    }

    public void onStop() {
        if (cachedToken != null) {
        }
    }

    public Observable<ResponseHeaderEntity> fetchLocationResponse(int userId) {
        return Observable.create(new LocationSendFetcher(this, userId));
    }

    public void onDestroy() {

    }
}
