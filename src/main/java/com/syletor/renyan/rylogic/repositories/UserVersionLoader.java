/*
 * Calls profileApi.updateVersion(uid, session) once per subscription and emits the UserVersion
 * result, with one retry after a session refresh that returns true. A null first response becomes
 * repository.networkError(), and IOException or JSONException go to onError.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.UserVersion;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class UserVersionLoader implements Observable.OnSubscribe {

    final ProfileRepository repository;

    final int uid;

    /**
     * Used as given on both attempts; the retry does not read a new token.
     */
    final String session;

    UserVersionLoader(ProfileRepository repository, int uid, String session) {
        this.repository = repository;
        this.uid = uid;
        this.session = session;
    }

    @Override
    public void call(Object subscriber) {
        emitResult((Subscriber) subscriber);
    }

    public void emitResult(Subscriber<? super UserVersion> subscriber) {
        try {
            UserVersion entity = repository.profileApi.updateVersion(uid, session);
            if (entity != null) {
                if (repository.isSessionExpired(entity)) {
                    if (repository.refreshUserIfExpired()) {
                        entity = repository.profileApi.updateVersion(uid, session);
                    }
                }
                // Emitted even when the retry was skipped because the refresh returned false.
                subscriber.onNext(entity);
                subscriber.onCompleted();
            } else {
                subscriber.onError(repository.networkError());
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
