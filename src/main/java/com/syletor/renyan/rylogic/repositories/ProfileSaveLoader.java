/*
 * Sends the captured Profile.ProfileEntity to profileApi.updateProfile when subscribed and reports
 * the server's ResponseHeaderEntity. After a response marked as expired and a refreshUserIfExpired
 * that returns true, the same entity object is sent again.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Profile;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class ProfileSaveLoader implements Observable.OnSubscribe {

    final ProfileRepository repository;

    /**
     * Only the reference is held, so any change made to the entity before subscription is part of
     * what gets sent.
     */
    final Profile.ProfileEntity profile;

    ProfileSaveLoader(ProfileRepository repository, Profile.ProfileEntity profile) {
        this.repository = repository;
        this.profile = profile;
    }


    @Override
    public void call(Object subscriber) {
        emitResult((Subscriber) subscriber);
    }

    public void emitResult(Subscriber<? super ResponseHeaderEntity> subscriber) {
        try {
            ResponseHeaderEntity entity = repository.profileApi.updateProfile(profile);
            if (entity != null) {
                if (repository.isSessionExpired(entity)) {
                    if (repository.refreshUserIfExpired()) {
                        entity = repository.profileApi.updateProfile(profile);
                    }
                }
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
