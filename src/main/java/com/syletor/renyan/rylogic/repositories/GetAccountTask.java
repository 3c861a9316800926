/*
 * Loads one account by id through fetchAccount each time it is subscribed, then emits the
 * AccountResponse and completes. An expired-session response is refreshed and fetched once more
 * when refreshUserIfExpired returns true. A null first reply becomes networkError(). IOException
 * and JSONException are printed and sent to onError; other exceptions are not caught here.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.AccountResponse;

import java.io.IOException;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

class GetAccountTask implements Observable.OnSubscribe<AccountResponse> {
    final AccountRepository repository;
    final int id;

    GetAccountTask(AccountRepository repositoryArg, int idArg) {
        this.repository = repositoryArg;
        this.id = idArg;
    }

    public void call(Subscriber<? super AccountResponse> subscriber) {
        try {
            AccountResponse fetchAccount = this.repository.accountApi.fetchAccount(this.id);
            if (fetchAccount != null) {
                if (this.repository.isSessionExpired(fetchAccount) && this.repository.refreshUserIfExpired()) {
                    fetchAccount = this.repository.accountApi.fetchAccount(this.id);
                }
                subscriber.onNext(fetchAccount);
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
