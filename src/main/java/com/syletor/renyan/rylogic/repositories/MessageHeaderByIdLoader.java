package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;

/**
 * Calls deleteOneByMid for a single mid.
 */
class MessageHeaderByIdLoader implements f.bg.f_2 {

    final MessageRepository repository;

    final int mid;

    MessageHeaderByIdLoader(MessageRepository repository, int mid) {
        this.repository = repository;
        this.mid = mid;
    }

    @Override
    public void call(Object subscriber) {
        f.dz s = (f.dz) subscriber;

        emitResult(s);
    }

    public void emitResult(f.dz<? super ResponseHeaderEntity> subscriber) {
        try {
            ResponseHeaderEntity entity = repository.messagesApi.deleteOneByMid(mid);
            if (entity != null) {
                // If the session expired and the refresh succeeds, the delete is sent once more
                // with the same mid.
                if (repository.isSessionExpired(entity)) {
                    if (repository.refreshUserIfExpired()) {
                        entity = repository.messagesApi.deleteOneByMid(mid);
                    }
                }
                subscriber.a(entity);
                subscriber.s_();
            } else {
                subscriber.a(repository.networkError());
            }
        } catch (IOException | JSONException e) {
            // Caught exceptions are printed and passed to a(e), and s_() is skipped.
            e.printStackTrace();
            subscriber.a(e);
        }
    }
}
