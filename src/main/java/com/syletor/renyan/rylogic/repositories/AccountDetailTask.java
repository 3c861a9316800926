/*
 * Runs one fetchCardList request for the stored id on the repository's RewardApi each time it is
 * subscribed, then emits the AccountResponse and completes. When isSessionExpired flags the
 * response and refreshUserIfExpired returns true, the request is repeated once and the second
 * result is emitted instead. A null first response is reported through networkError(). IOException
 * and JSONException are printed and passed to onError.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.AccountResponse;

import java.io.IOException;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

class AccountDetailTask implements Observable.OnSubscribe<AccountResponse> {
    final AccountRepository repository;
    final int id;

    AccountDetailTask(AccountRepository repositoryArg, int idArg) {
        this.repository = repositoryArg;
        this.id = idArg;
    }

    public void call(Subscriber<? super AccountResponse> subscriber) {
        try {
            AccountResponse fetchCardList = this.repository.accountApi.fetchCardList(this.id);
            if (fetchCardList != null) {
                if (this.repository.isSessionExpired(fetchCardList) && this.repository.refreshUserIfExpired()) {
                    fetchCardList = this.repository.accountApi.fetchCardList(this.id);
                }
                subscriber.onNext(fetchCardList);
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
