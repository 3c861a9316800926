package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ProfileStatics;

import java.io.IOException;

/**
 * Fetches statistics for one profile. Only IOException is caught, so a runtime exception from the
 * API escapes deliver.
 */
class ProfileStaticsLoadAction implements f.bg.f_2  {
    final int profileId;
    final ProfileRepository repository;
    ProfileStaticsLoadAction(ProfileRepository domain,int profileId) {
        this.repository = domain;
        this.profileId = profileId;
    }

    @Override
    public void call(Object o) {
        deliver((f.dz)o);
    }

    public void deliver(f.dz<? super ProfileStatics> subscriber) {
        try {
            ProfileStatics f = repository.profileApi.fetchProfileStatics(profileId);
            if(f != null){
                // refreshUserIfExpired runs only when the session is expired, and at most one
                // retry is made.
                final ProfileStatics finalSurvey = repository.isSessionExpired(f) && repository.refreshUserIfExpired() ? repository.profileApi.fetchProfileStatics(profileId) : f;
                subscriber.a(finalSurvey);
                subscriber.s_();
                return;
            }
            subscriber.a(repository.networkError());
        } catch (IOException ex) {
            ex.printStackTrace();
            subscriber.a(ex);
        }
    }
}
