package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Profile;

import java.io.IOException;

/**
 * Calls queryProfileWithAuth with uid and the session string given at construction.
 */
class ProfileByNameLoader implements f.bg.f_2 {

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
        f.dz s = (f.dz) subscriber;

        emitResult(s);
    }

    public void emitResult(f.dz<? super Profile> subscriber) {
        try {
            Profile p = repository.profileApi.queryProfileWithAuth(uid, session);
            if (p != null) {
                // The retry reuses the original session string, not anything obtained by the
                // refresh.
                if (repository.isSessionExpired(p)) {
                    if (repository.refreshUserIfExpired()) {
                        p = repository.profileApi.queryProfileWithAuth(uid, session);
                    }
                }
                subscriber.a(p);
                subscriber.s_();
            } else {
                subscriber.a(repository.networkError());
            }
        } catch (IOException e) {
            // Only IOException is caught, and s_() is not called here.
            e.printStackTrace();
            subscriber.a(e);
        }
    }
}
