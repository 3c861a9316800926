/*
 * Calls logRelogin for one page on a HeaderRepository's api and passes the reply to a subscriber,
 * repeating the call once if the reply reports an expired session and the user refresh succeeds.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class HeaderLoadAction implements Observable.OnSubscribe {
    final int page;
    final HeaderRepository repository;

    HeaderLoadAction(HeaderRepository domain,int page){
        this.repository = domain;
        this.page = page;
    }

    @Override
    public void call(Object subscriber) {
        deliver((Subscriber) subscriber);
    }

    public void deliver(Subscriber<? super ResponseHeaderEntity> subscriber) {
        try {
            ResponseHeaderEntity reply = repository.api.logRelogin(page);
            if(reply != null){
                // The short-circuit && keeps the refresh from running for replies that are not
                // expired.
                final ResponseHeaderEntity latest = repository.isSessionExpired(reply) && repository.refreshUserIfExpired() ? repository.api.logRelogin(page) : reply;
                subscriber.onNext(latest);
                subscriber.onCompleted();
                return;
            }
            subscriber.onError(repository.networkError());
        } catch (IOException | JSONException ex) {
            // The stack trace is printed before forwarding, so the failure is logged as well as
            // delivered.
            ex.printStackTrace();
            subscriber.onError(ex);
        }
    }
}
