/*
 * Calls the remote service's payItem on subscription and emits the raw Gson JsonObject once before
 * completing. The result has no typed entity to check, so errorCode is read from the JSON itself.
 * A null result becomes networkError().
 */
package com.syletor.renyan.rylogic.repositories;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

/**
 * Emits a Gson JsonObject rather than a typed entity, so callers read fields from the JSON
 * themselves.
 */
class FetchJsonWithRetry implements Observable.OnSubscribe<com.google.gson.JsonObject> {

    final CardRepository2 repository;
    final int commentType;
    final int page;
    final int size;

    FetchJsonWithRetry(CardRepository2 repository, int commentType, int page, int size) {
        this.repository = repository;
        this.commentType = commentType;
        this.page = page;
        this.size = size;
    }

    @Override
    public void call(Subscriber<? super com.google.gson.JsonObject> subscriber) {
        fetchJsonAndEmit(subscriber);
    }

    public void fetchJsonAndEmit(Subscriber<? super com.google.gson.JsonObject> subscriber) {
        try {
            // commentType, page and size are passed unchanged to payItem on both attempts.
            com.google.gson.JsonObject comments = repository.remoteService.payItem(commentType, page, size);
            if (comments != null) {
                // error code 602: retry once if the user could be refreshed
                if (comments.get("errorCode").getAsInt() == 602
                        && repository.refreshUserIfExpired()) {
                    // Replaces the first object. Whatever this second call returns is emitted,
                    // even another 602.
                    comments = repository.remoteService.payItem(commentType, page, size);
                }
                subscriber.onNext(comments);
                subscriber.onCompleted();
            } else {
                subscriber.onError(repository.networkError());
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
