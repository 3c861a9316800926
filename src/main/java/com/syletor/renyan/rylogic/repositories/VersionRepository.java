/*
 * Exposes the app version check as an Observable; each subscription runs VersionTask, which reads
 * this repository's VersionApi.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Version;
import com.syletor.renyan.rylogic.repositories.api.VersionApi;

import rx.Observable;

public class VersionRepository extends BaseRepository {
    VersionApi versionApi;

    public VersionRepository() {
        versionApi = new VersionApi();
    }

    public Observable<Version> getVersion() {
        return Observable.create(new VersionTask(this));
    }
}
