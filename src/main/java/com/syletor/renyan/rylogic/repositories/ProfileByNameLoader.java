package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Profile;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

/**
 * Calls queryProfileWithAuth with uid and the session string given at construction.
 */
class ProfileByNameLoader implements Observable.OnSubscribe {

    final ProfileRepository repository;

    final int uid;

    final String session;

    ProfileByNameLoader(ProfileRepository repository, int uid, String session) {
        this.repository = repository;
        this.uid = uid;
        this.session = session;
    }

    @Override
    public void call(Object subscriber) {
        emitResult((Subscriber) subscriber);
    }

    public void emitResult(Subscriber<? super Profile> subscriber) {
        try {
            Profile profile = repository.profileApi.queryProfileWithAuth(uid, session);
            if (profile != null) {
                // The retry reuses the original session string, not anything obtained by the
                // refresh.
                if (repository.isSessionExpired(profile)) {
                    if (repository.refreshUserIfExpired()) {
                        profile = repository.profileApi.queryProfileWithAuth(uid, session);
                    }
                }
                subscriber.onNext(profile);
                subscriber.onCompleted();
            } else {
                subscriber.onError(repository.networkError());
            }
        } catch (IOException e) {
            // Only IOException is caught, and s_() is not called here.
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
