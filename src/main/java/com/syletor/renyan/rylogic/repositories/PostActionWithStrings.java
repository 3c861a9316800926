/*
 * Posts a report through the ReportNet client's postReport when subscribed, then emits the
 * response header once and completes. An expired-session response gets one user refresh and, on
 * success, one identical resend. A null response becomes networkError(), and JSON or I/O failures
 * go to onError.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class PostActionWithStrings implements Observable.OnSubscribe<ResponseHeaderEntity> {
    final ActionRepository repository;
    final int type;
    final int id;
    /**
     * ActionRepository.postAction fills this from its message argument.
     */
    final String first;
    /**
     * ActionRepository.postAction fills this from its image argument.
     */
    final String second;

    PostActionWithStrings(ActionRepository repository, int type, int id, String first, String second) {
        this.repository = repository;
        this.type = type;
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public void call(Subscriber<? super ResponseHeaderEntity> subscriber) {
        postActionAndEmit(subscriber);
    }

    public void postActionAndEmit(Subscriber<? super ResponseHeaderEntity> subscriber) {
        try {
            // All four values go to postReport unchanged, on both attempts.
            ResponseHeaderEntity entity = repository.api.postReport(type, id, first, second);
            if (entity != null) {
                if (repository.isSessionExpired(entity) && repository.refreshUserIfExpired()) {
                    entity = repository.api.postReport(type, id, first, second);
                }
                subscriber.onNext(entity);
                subscriber.onCompleted();
            } else {
                subscriber.onError(repository.networkError());
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
