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
        // With no api the method returns at once, and nothing is called on the subscriber.
        if (repository.api == null) {
            return;
        }
        try {
            SysInfoNote f = repository.api.fetchSysInfo(this.noteId);
            if (f != null) {
                // Retries fetchSysInfo once with the same noteId after a successful refresh.
                final SysInfoNote finalSurvey = repository.isSessionExpired(f) && repository.refreshUserIfExpired() ? repository.api.fetchSysInfo(this.noteId) : f;
                subscriber.onNext(finalSurvey);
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
