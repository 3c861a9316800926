/*
 * Performs a bindWx request with the stored id and key when subscribed, then delivers the
 * AccountResponse as a single item and completes. A null response ends in onError with
 * networkError(). IOException or JSONException is printed and forwarded to onError.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.AccountResponse;

import java.io.IOException;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

class AccountKeyTask implements Observable.OnSubscribe<AccountResponse> {
    final AccountRepository repository;
    final int id;
    final String key;

    AccountKeyTask(AccountRepository repositoryArg, int idArg, String keyArg) {
        this.repository = repositoryArg;
        this.id = idArg;
        this.key = keyArg;
    }

    public void call(Subscriber<? super AccountResponse> subscriber) {
        try {
            AccountResponse bindWx = this.repository.accountApi.bindWx(this.id, this.key);
            if (bindWx != null) {
                // Because of &&, refreshUserIfExpired runs only for a response already flagged as
                // expired. The repeat uses the same id and key and is not checked for expiry
                // again.
                if (this.repository.isSessionExpired(bindWx) && this.repository.refreshUserIfExpired()) {
                    bindWx = this.repository.accountApi.bindWx(this.id, this.key);
                }
                subscriber.onNext(bindWx);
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
