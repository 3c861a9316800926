package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.PunchCard;

import java.io.IOException;

class PunchCardByIdLoadAction implements f.bg.f_2 {
    final int id;
    final PunchRepository repository;
    PunchCardByIdLoadAction(PunchRepository repository, int id) {
        this.repository = repository;
        this.id = id;
    }
    @Override
    public void call(Object o) {
        deliver((f.dz) o);
    }

    public void deliver(f.dz<? super PunchCard> subscriber) {
        try {
            // Any IOException, including one from the retried call, is printed and passed to a
            // without calling s_.
            PunchCard tmp = repository.api.queryPunchCardById(this.id);
            if (tmp != null) {
                // At most one retry is made, and a still-expired second response is delivered as
                // is.
                final PunchCard ret = repository.isSessionExpired(tmp) && repository.refreshUserIfExpired() ? repository.api.queryPunchCardById(this.id) : tmp;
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
