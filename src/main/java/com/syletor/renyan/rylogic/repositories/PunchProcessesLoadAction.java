/*
 * Fetches PunchProcesses for one id through a PunchRepository's api when subscribed, and delivers
 * one value then completion, or an error.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.PunchProcesses;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class PunchProcessesLoadAction implements Observable.OnSubscribe {
    final int id;
    final PunchRepository repository;
    /**
     * The id is fixed here, so every subscription to the Observable repeats the same query.
     */
    PunchProcessesLoadAction(PunchRepository repository, int id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public void call(Object subscriber) {
        deliver((Subscriber) subscriber);
    }

    public void deliver(Subscriber<? super PunchProcesses> subscriber) {
        try {
            PunchProcesses tmp = repository.api.queryPunchProcesses(this.id);
            if (tmp != null) {
                // There is at most one retry: the repeated query is not checked for expiry again.
                final PunchProcesses ret = repository.isSessionExpired(tmp) && repository.refreshUserIfExpired() ? repository.api.queryPunchProcesses(this.id) : tmp;
                subscriber.onNext(ret);
                subscriber.onCompleted();
                return;
            }
            subscriber.onError(repository.networkError());
        } catch (IOException ex) {
            ex.printStackTrace();
            subscriber.onError(ex);
        }
    }
}
