/*
 * Sends device information, keyed by a page int and a query string, through a
 * ResponseHeaderRepository's api with addDeviceInfo, and passes the ResponseHeaderEntity reply to
 * a subscriber. The call runs on subscription; an expired reply leads to a user refresh and, if it
 * succeeds, the same call once more.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class ResponseHeaderLoadAction implements Observable.OnSubscribe {
    final int page;
    final String query;
    final ResponseHeaderRepository repository;

    ResponseHeaderLoadAction(ResponseHeaderRepository domain,int page,String q){
        this.repository = domain;
        this.page = page;
        this.query = q;
    }

    @Override
    public void call(Object subscriber) {
        deliver((Subscriber) subscriber);
    }

    public void deliver(Subscriber<? super ResponseHeaderEntity> subscriber) {
        try {
            ResponseHeaderEntity reply = repository.api.addDeviceInfo(page,query);
            if(reply != null){
                final ResponseHeaderEntity latest = repository.isSessionExpired(reply) && repository.refreshUserIfExpired() ? repository.api.addDeviceInfo(page,query) : reply;
                subscriber.onNext(latest);
                subscriber.onCompleted();
                return;
            }
            // A null reply ends the stream with the network error.
            subscriber.onError(repository.networkError());
        } catch (IOException | JSONException ex) {
            // Both IOException and JSONException are logged and forwarded to onError.
            ex.printStackTrace();
            subscriber.onError(ex);
        }
    }
}
