/*
 * Wraps a ReloginApi call for one page in an Observable; each subscription runs the request again
 * through the same HeaderLoadAction.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.api.ReloginApi;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import rx.Observable;

public class HeaderRepository extends BaseRepository{
    ReloginApi api = new ReloginApi();
    public Observable<ResponseHeaderEntity> getHeader(int page) {
        return Observable.create(new HeaderLoadAction(this, page));
    }
}
