package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.PunchProcesses;

import java.io.IOException;

/**
 * Loads the processes for one id, and the same id is reused for the single retry.
 */
class PunchProcessesLoadAction implements f.bg.f_2 {
    final int id;
    final PunchRepository repository;
    PunchProcessesLoadAction(PunchRepository repository, int id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public void call(Object o) {
        deliver((f.dz) o);
    }

    public void deliver(f.dz<? super PunchProcesses> subscriber) {
        try {
            PunchProcesses tmp = repository.api.queryPunchProcesses(this.id);
            if (tmp != null) {
                // Because && short-circuits, refreshUserIfExpired is skipped when the session is
                // not expired.
                final PunchProcesses ret = repository.isSessionExpired(tmp) && repository.refreshUserIfExpired() ? repository.api.queryPunchProcesses(this.id) : tmp;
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
