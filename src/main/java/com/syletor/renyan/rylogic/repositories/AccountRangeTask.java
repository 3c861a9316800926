/*
 * Calls reward with the three stored ints on subscription and hands the single AccountResponse to
 * the subscriber before completing. If the response is judged session-expired and
 * refreshUserIfExpired reports success, reward is called once more with the same arguments and
 * that result is emitted.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.AccountResponse;

import java.io.IOException;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

class AccountRangeTask implements Observable.OnSubscribe<AccountResponse> {
    final AccountRepository repository;
    final int first;
    final int second;
    final int third;

    AccountRangeTask(AccountRepository repositoryArg, int firstArg, int secondArg, int thirdArg) {
        this.repository = repositoryArg;
        this.first = firstArg;
        this.second = secondArg;
        this.third = thirdArg;
    }

    public void call(Subscriber<? super AccountResponse> subscriber) {
        try {
            AccountResponse reward = this.repository.accountApi.reward(this.first, this.second, this.third);
            if (reward != null) {
                if (this.repository.isSessionExpired(reward) && this.repository.refreshUserIfExpired()) {
                    reward = this.repository.accountApi.reward(this.first, this.second, this.third);
                }
                subscriber.onNext(reward);
                subscriber.onCompleted();
                return;
            }
            // This is reached only when the first reward call returned null. The error value comes
            // from the repository rather than from an exception.
            subscriber.onError(this.repository.networkError());
        } catch (IOException | JSONException e) {
            Exception exception = e;
            exception.printStackTrace();
            subscriber.onError(exception);
        }
    }
}
