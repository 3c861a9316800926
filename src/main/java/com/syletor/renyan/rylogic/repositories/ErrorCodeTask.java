/*
 * Fetches fetchOrder with three stored ints when subscribed, then emits the raw Gson JsonObject
 * without parsing it and completes. Unlike the AccountResponse tasks, it does not call
 * isSessionExpired; it reads the errorCode member of the object itself. A null reply goes to
 * onError through networkError(). IOException and JSONException are printed and forwarded.
 */
package com.syletor.renyan.rylogic.repositories;

import java.io.IOException;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

class ErrorCodeTask implements Observable.OnSubscribe<com.google.gson.JsonObject> {
    final AccountRepository repository;
    final int first;
    final int second;
    final int third;

    ErrorCodeTask(AccountRepository repositoryArg, int firstArg, int secondArg, int thirdArg) {
        this.repository = repositoryArg;
        this.first = firstArg;
        this.second = secondArg;
        this.third = thirdArg;
    }

    public void call(Subscriber<? super com.google.gson.JsonObject> subscriber) {
        try {
            // Subscribers of getRawAccount receive this object as it is, so reading its other
            // members is left to them.
            com.google.gson.JsonObject fetchOrder = this.repository.accountApi.fetchOrder(this.first, this.second, this.third);
            if (fetchOrder != null) {
                // error code 602: refresh the user and request once more
                if (fetchOrder.get("errorCode").getAsInt() == 602 && this.repository.refreshUserIfExpired()) {
                    fetchOrder = this.repository.accountApi.fetchOrder(this.first, this.second, this.third);
                }
                subscriber.onNext(fetchOrder);
                subscriber.onCompleted();
                return;
            }
            subscriber.onError(this.repository.networkError());
        } catch (IOException | JSONException e) {
            Exception exception = e;
            exception.printStackTrace();
            subscriber.onError(exception);
        }
    }
}
