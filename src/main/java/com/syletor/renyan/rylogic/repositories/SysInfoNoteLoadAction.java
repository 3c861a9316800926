/*
 * Fetches one system info note by id through a SysInfoNoteRepository's api when subscribed,
 * retrying once after a successful user refresh if the first reply is expired.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.SysInfoNote;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class SysInfoNoteLoadAction implements Observable.OnSubscribe  {
    final int noteId;
    final SysInfoNoteRepository repository;
    SysInfoNoteLoadAction(SysInfoNoteRepository domain,int id) {
        this.repository = domain;
        this.noteId = id;
    }

    @Override
    public void call(Object subscriber) {
        deliver((Subscriber) subscriber);
    }

    public void deliver(Subscriber<? super SysInfoNote> subscriber) {
        // When api is null the method returns without calling onNext, onCompleted or onError, so
        // the subscriber gets no event at all.
        if (repository.api == null) {
            return;
        }
        try {
            SysInfoNote reply = repository.api.fetchSysInfo(this.noteId);
            if (reply != null) {
                final SysInfoNote latest = repository.isSessionExpired(reply) && repository.refreshUserIfExpired() ? repository.api.fetchSysInfo(this.noteId) : reply;
                subscriber.onNext(latest);
                subscriber.onCompleted();
                return;
            }
            // A null reply gives the network error.
            subscriber.onError(repository.networkError());
        } catch (IOException ex) {
            ex.printStackTrace();
            subscriber.onError(ex);
        }
    }
}
