/*
 * Runs a paged search by keyword and filter through a SearchRepository's api on each subscription
 * and emits the SearchItem reply. A reply with an expired session is followed by a user refresh
 * and, if it succeeds, the identical search once more.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.SearchItem;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class SearchLoadAction implements Observable.OnSubscribe {
    final String filter;
    final int page;
    final int pageSize;
    final String keyword;
    final SearchRepository repository;

    /**
     * All four query values are fixed here, so resubscribing repeats the same search.
     */
    SearchLoadAction(SearchRepository searchApi, int page, int pageSize, String keyword,String filter){
        this.repository = searchApi;
        this.page = page;
        this.pageSize = pageSize;
        this.keyword = keyword;
        this.filter = filter;
    }

    @Override
    public void call(Object subscriber) {
        deliver((Subscriber) subscriber);
    }

    public void deliver(Subscriber<? super SearchItem> subscriber) {
        try {
            SearchItem reply = repository.api.searchItems(page,pageSize,keyword,filter);
            if(reply != null){
                final SearchItem latest = repository.isSessionExpired(reply) && repository.refreshUserIfExpired() ? repository.api.searchItems(page,pageSize,keyword,filter) : reply;
                subscriber.onNext(latest);
                subscriber.onCompleted();
                return;
            }
            // A null reply ends the stream with the network error and no value.
            subscriber.onError(repository.networkError());
        } catch (IOException ex) {
            ex.printStackTrace();
            subscriber.onError(ex);
        }
    }
}
