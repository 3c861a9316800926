package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

/**
 * Sets the profile background (cover picture) through ProfileRepository.profileApi.
 */
class RemoteHeaderLoadAction implements Observable.OnSubscribe {
    final int page;
    final String query;
    final ProfileRepository repository;

    RemoteHeaderLoadAction(ProfileRepository domain,int page,String query){
        this.repository = domain;
        this.page = page;
        this.query = query;
    }

    @Override
    public void call(Object subscriber) {
        // The argument is cast to Subscriber unchecked, so passing any other type throws
        // ClassCastException here.
        deliver((Subscriber) subscriber);
    }

    public void deliver(Subscriber<? super ResponseHeaderEntity> subscriber) {
        try {
            ResponseHeaderEntity reply = repository.profileApi.updateProfileBackground(page,query);
            // A null first response is reported through networkError, and s_ is not called on that
            // path.
            if(reply != null){
                // retry once when the session had expired and the user could be refreshed
                final ResponseHeaderEntity latest = repository.isSessionExpired(reply) && repository.refreshUserIfExpired() ? repository.profileApi.updateProfileBackground(page,query) : reply;
                // The retried result is passed on as is, without another null or expiry check.
                subscriber.onNext(latest);
                subscriber.onCompleted();
                return;
            }
            subscriber.onError(repository.networkError());
        } catch (IOException | JSONException ex) {
            ex.printStackTrace();
            subscriber.onError(ex);
        }
    }
}
