package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.HistoryMessageNotifications;

import java.io.IOException;

/**
 * Calls queryHistoryMessage with uid.
 */
class HistoryNotificationLoader implements f.bg.f_2 {

    final MessageRepository repository;

    final int uid;

    HistoryNotificationLoader(MessageRepository repository, int uid) {
        this.repository = repository;
        this.uid = uid;
    }

    @Override
    public void call(Object subscriber) {
        f.dz s = (f.dz) subscriber;

        emitResult(s);
    }

    public void emitResult(f.dz<? super HistoryMessageNotifications> subscriber) {
        try {
            HistoryMessageNotifications entity = repository.messagesApi.queryHistoryMessage(uid);
            if (entity != null) {
                // Retried once, only when refreshUserIfExpired returns true. A failed refresh
                // delivers the expired entity.
                if (repository.isSessionExpired(entity)) {
                    if (repository.refreshUserIfExpired()) {
                        entity = repository.messagesApi.queryHistoryMessage(uid);
                    }
                }
                subscriber.a(entity);
                subscriber.s_();
            } else {
                subscriber.a(repository.networkError());
            }
        } catch (IOException e) {
            // Only IOException is caught. It reaches a(e), and s_() is not called.
            e.printStackTrace();
            subscriber.a(e);
        }
    }
}
