/*
 * Wraps tag lookups in RxJava observables. The shared TagNet client is called by FetchClassTags or
 * FetchTidCards only when a subscriber arrives.
 */
package com.syletor.renyan.rylogic.repositories;

import android.util.SparseArray;

import com.syletor.renyan.rylogic.repositories.api.TagNet;
import com.syletor.renyan.rylogic.repositories.entities.ClassTag;
import com.syletor.renyan.rylogic.repositories.entities.TidCards;
import rx.Observable;

public class TagRepository extends BaseRepository {
    TagNet api = new TagNet();

    public Observable<ClassTag> getClassTags() {
        return Observable.create(new FetchClassTags(this));
    }

    /**
     * page becomes the request's id field, and ids is forwarded unchanged to fetchTagCards.
     */
    public Observable<TidCards> getTidCards(int page, SparseArray<Integer> ids) {
        return Observable.create(new FetchTidCards(this, page, ids));
    }
}
