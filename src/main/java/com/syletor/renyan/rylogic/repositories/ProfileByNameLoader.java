package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.application.RyApplication;
import com.syletor.renyan.rylogic.repositories.entities.Profile;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

/**
 * Calls queryProfileWithAuth with uid and the session string given at construction, and once
 * more with the refreshed session when that one has expired.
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
                // The retry sends the session that the refresh saved, not the expired one.
                if (repository.isSessionExpired(profile)) {
                    if (repository.refreshUserIfExpired()) {
                        profile = repository.profileApi.queryProfileWithAuth(uid, RyApplication.getInstance().getLoginInfo().getToken());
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
