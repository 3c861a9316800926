package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.MessageNotifications;

import java.io.IOException;

/**
 * Queries queryAllPrivate with the value held in messageId.
 */
class MessageNotificationLoader implements f.bg.f_2 {

    final MessageRepository repository;

    final int messageId;

    MessageNotificationLoader(MessageRepository repository, int messageId) {
        this.repository = repository;
        this.messageId = messageId;
    }

    @Override
    public void call(Object subscriber) {
        f.dz s = (f.dz) subscriber;

        emitResult(s);
    }

    public void emitResult(f.dz<? super MessageNotifications> subscriber) {
        try {
            MessageNotifications entity = repository.messagesApi.queryAllPrivate(messageId);
            if (entity != null) {
                // Single retry, gated on a successful refresh. The repeated request uses the same
                // messageId.
                if (repository.isSessionExpired(entity)) {
                    if (repository.refreshUserIfExpired()) {
                        entity = repository.messagesApi.queryAllPrivate(messageId);
                    }
                }
                subscriber.a(entity);
                subscriber.s_();
            } else {
                subscriber.a(repository.networkError());
            }
        } catch (IOException e) {
            // Only IOException is caught. It is delivered via a(...) with no s_().
            e.printStackTrace();
            subscriber.a(e);
        }
    }
}
