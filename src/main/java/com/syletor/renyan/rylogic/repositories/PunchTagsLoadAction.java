package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.PunchTags;

import java.io.IOException;

/**
 * Loads the tag list. It takes no parameters, so a retry repeats the identical call.
 */
class PunchTagsLoadAction implements f.bg.f_2 {
    final PunchRepository repository;
    PunchTagsLoadAction(PunchRepository repository) {
        this.repository = repository;
    }

    @Override
    public void call(Object o) {
        deliver((f.dz) o);
    }

    public void deliver(f.dz<? super PunchTags> subscriber) {
        try {
            PunchTags tmp = repository.api.queryPunchTags();
            // A null response skips the expiry check and reports networkError instead.
            if (tmp != null) {
                final PunchTags ret = repository.isSessionExpired(tmp) && repository.refreshUserIfExpired() ? repository.api.queryPunchTags() : tmp;
                subscriber.a(ret);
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
