/*
 * Exposes addDeviceInfo as a lazy Observable over a DeviceApi; ResponseHeaderLoadAction makes the
 * request each time the Observable is subscribed.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.api.DeviceApi;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import rx.Observable;

public class ResponseHeaderRepository extends BaseRepository{
    DeviceApi api = new DeviceApi();
    public Observable<ResponseHeaderEntity> getResponseHeader(int page, String q) {
        return Observable.create(new ResponseHeaderLoadAction(this, page, q));
    }
}
