/*
 * Wraps a SearchApi search as a lazy Observable; SearchLoadAction makes the request only when the
 * Observable is subscribed, and again on every further subscription.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.api.SearchApi;
import com.syletor.renyan.rylogic.repositories.entities.SearchItem;
import rx.Observable;

public class SearchRepository extends BaseRepository{
    SearchApi api = new SearchApi();
    public Observable<SearchItem> searchItems(int page, int pageSize, String keyword, String filter) {
        return Observable.create(new SearchLoadAction(this, page, pageSize, keyword, filter));
    }
}
