/*
 * Posts feedback through the ReportNet client's postFeedback when subscribed, then emits the
 * response header once and completes. ActionRepository.postActionByName passes its id as type. An
 * expired-session response gets one user refresh and, if that succeeds, one identical resend. Null
 * becomes networkError().
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class PostActionWithString implements Observable.OnSubscribe<ResponseHeaderEntity> {
    final ActionRepository repository;
    final int type;
    final String name;

    PostActionWithString(ActionRepository repository, int type, String name) {
        this.repository = repository;
        this.type = type;
        this.name = name;
    }

    @Override
    public void call(Subscriber<? super ResponseHeaderEntity> subscriber) {
        postActionByNameAndEmit(subscriber);
    }

    public void postActionByNameAndEmit(Subscriber<? super ResponseHeaderEntity> subscriber) {
        try {
            // type and name are sent in the same order on the resend.
            ResponseHeaderEntity entity = repository.api.postFeedback(type, name);
            if (entity != null) {
                // The refresh runs only when the response is flagged expired. A false refresh
                // result keeps the first response.
                if (repository.isSessionExpired(entity) && repository.refreshUserIfExpired()) {
                    entity = repository.api.postFeedback(type, name);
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
