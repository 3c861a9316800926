/*
 * Queries statistics for one profile id through a ProfileRepository's profileApi and emits the
 * reply to a subscriber. An expired-session reply is followed by a user refresh and, if that
 * returns true, a second query whose result replaces the first.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ProfileStatics;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class ProfileStaticsLoadAction implements Observable.OnSubscribe  {
    final int profileId;
    final ProfileRepository repository;
    ProfileStaticsLoadAction(ProfileRepository domain,int profileId) {
        this.repository = domain;
        this.profileId = profileId;
    }

    @Override
    public void call(Object subscriber) {
        deliver((Subscriber)subscriber);
    }

    public void deliver(Subscriber<? super ProfileStatics> subscriber) {
        try {
            ProfileStatics reply = repository.profileApi.queryStatistics(profileId);
            if(reply != null){
                final ProfileStatics latest = repository.isSessionExpired(reply) && repository.refreshUserIfExpired() ? repository.profileApi.queryStatistics(profileId) : reply;
                subscriber.onNext(latest);
                subscriber.onCompleted();
                return;
            }
            // A null first reply yields onError with the repository's network error and no value.
            subscriber.onError(repository.networkError());
        } catch (IOException ex) {
            ex.printStackTrace();
            subscriber.onError(ex);
        }
    }
}
