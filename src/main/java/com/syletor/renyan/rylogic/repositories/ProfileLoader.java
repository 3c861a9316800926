/*
 * Wraps profileApi.queryProfile(uid) as an Observable source. Each subscription fetches the
 * Profile, refreshes an expired session once, repeats the query if the refresh returns true, and
 * then emits the Profile or an error. The retry needs no new session value because queryProfile
 * takes only uid.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Profile;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class ProfileLoader implements Observable.OnSubscribe {

    final ProfileRepository repository;

    final int uid;

    ProfileLoader(ProfileRepository repository, int uid) {
        this.repository = repository;
        this.uid = uid;
    }

    @Override
    public void call(Object subscriber) {
        emitResult((Subscriber) subscriber);
    }

    public void emitResult(Subscriber<? super Profile> subscriber) {
        try {
            Profile profile = repository.profileApi.queryProfile(uid);
            if (profile != null) {
                if (repository.isSessionExpired(profile)) {
                    if (repository.refreshUserIfExpired()) {
                        profile = repository.profileApi.queryProfile(uid);
                    }
                }
                subscriber.onNext(profile);
                subscriber.onCompleted();
            } else {
                // A null from the first queryProfile is the only case mapped to
                // repository.networkError().
                subscriber.onError(repository.networkError());
            }
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
