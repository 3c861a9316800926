/*
 * Exposes account queries as RxJava Observables, each backed by a task class that reads this
 * repository's RewardApi. No request is made when a method is called; every subscription runs its
 * task again, so subscribing twice sends two requests. The method names differ from the API calls:
 * getAccountByRange runs reward, getAccountPage runs extract, getAccountSummary runs
 * fetchRewardList, getAccountByKey runs bindWx, getAccountDetail runs fetchCardList and
 * getRawAccount runs fetchOrder.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.AccountResponse;
import com.syletor.renyan.rylogic.repositories.api.RewardApi;

import rx.Observable;

public class AccountRepository extends BaseRepository {
    RewardApi accountApi;

    public AccountRepository() {
        accountApi = new RewardApi(this);
    }

    public Observable<AccountResponse> getAccount(int id) {
        return Observable.create(new GetAccountTask(this, id));
    }

    public Observable<AccountResponse> getAccountByRange(int first, int second, int third) {
        return Observable.create(new AccountRangeTask(this, first, second, third));
    }

    public Observable<com.google.gson.JsonObject> getRawAccount(int first, int second, int third) {
        return Observable.create(new ErrorCodeTask(this, first, second, third));
    }

    public Observable<AccountResponse> getAccountPage(int first, int second, int third) {
        return Observable.create(new AccountPageTask(this, first, second, third));
    }

    public Observable<AccountResponse> getAccountSummary(int first, int second, int third) {
        return Observable.create(new AccountSummaryTask(this, first, second, third));
    }

    public Observable<AccountResponse> getAccountByKey(int id, String key) {
        return Observable.create(new AccountKeyTask(this, id, key));
    }

    public Observable<AccountResponse> getAccountDetail(int id) {
        return Observable.create(new AccountDetailTask(this, id));
    }
}
