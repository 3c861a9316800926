/*
 * Requests fetchRewardList with three stored ints whenever subscribed, then emits the
 * AccountResponse once and completes. A session-expired response prompts refreshUserIfExpired, and
 * only if that returns true is fetchRewardList called again and its result emitted. A null reply
 * goes to onError via networkError(). IOException and JSONException are printed, then forwarded.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.AccountResponse;

import java.io.IOException;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

class AccountSummaryTask implements Observable.OnSubscribe<AccountResponse> {
    final AccountRepository repository;
    final int first;
    final int second;
    final int third;

    AccountSummaryTask(AccountRepository repositoryArg, int firstArg, int secondArg, int thirdArg) {
        this.repository = repositoryArg;
        this.first = firstArg;
        this.second = secondArg;
        this.third = thirdArg;
    }

    public void call(Subscriber<? super AccountResponse> subscriber) {
        try {
            // The local is named accountSummary but holds the fetchRewardList result, and that
            // result is what getAccountSummary callers receive.
            AccountResponse accountSummary = this.repository.accountApi.fetchRewardList(this.first, this.second, this.third);
            if (accountSummary != null) {
                if (this.repository.isSessionExpired(accountSummary) && this.repository.refreshUserIfExpired()) {
                    accountSummary = this.repository.accountApi.fetchRewardList(this.first, this.second, this.third);
                }
                subscriber.onNext(accountSummary);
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
