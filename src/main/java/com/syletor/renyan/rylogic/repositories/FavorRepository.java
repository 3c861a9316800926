/*
 * Wraps the favors query in an RxJava observable. The FavorNet client, built with this repository,
 * is called by FetchFavors on each subscription.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.api.FavorNet;
import com.syletor.renyan.rylogic.repositories.entities.Favors;
import rx.Observable;

public class FavorRepository extends BaseRepository {
    FavorNet api = new FavorNet(this);

    public Observable<Favors> fetchFavors(int id, int page, int size) {
        return Observable.create(new FetchFavors(this, id, page, size));
    }
}
