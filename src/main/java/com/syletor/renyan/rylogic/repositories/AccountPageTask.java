/*
 * Issues the extract request with three stored ints when subscribed, then emits one
 * AccountResponse and completes. An expired-session response gets one refresh attempt and, if that
 * succeeds, one repeated extract whose result replaces the first. A null response, or a caught
 * IOException or JSONException, ends the stream through onError instead.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.AccountResponse;

import java.io.IOException;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

class AccountPageTask implements Observable.OnSubscribe<AccountResponse> {
    final AccountRepository repository;
    final int first;
    final int second;
    final int third;

    AccountPageTask(AccountRepository repositoryArg, int firstArg, int secondArg, int thirdArg) {
        this.repository = repositoryArg;
        this.first = firstArg;
        this.second = secondArg;
        this.third = thirdArg;
    }

    public void call(Subscriber<? super AccountResponse> subscriber) {
        try {
            // The three values go to extract in the order they were passed to the constructor, so
            // callers must match that call's parameter order.
            AccountResponse extract = this.repository.accountApi.extract(this.first, this.second, this.third);
            if (extract != null) {
                if (this.repository.isSessionExpired(extract) && this.repository.refreshUserIfExpired()) {
                    extract = this.repository.accountApi.extract(this.first, this.second, this.third);
                }
                subscriber.onNext(extract);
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
