/*
 * Looks up a User through fetchChinesePhoneStatus for the stored userId when subscribed, then
 * emits it once and completes. A null User becomes networkError(). Only IOException is caught and
 * forwarded.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.User;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

class UserInfoTask implements Observable.OnSubscribe<User> {
    final UserRepository2 repository;
    final String userId;

    UserInfoTask(UserRepository2 repositoryArg, String userIdArg) {
        this.repository = repositoryArg;
        this.userId = userIdArg;
    }

    public void call(Subscriber<? super User> subscriber) {
        try {
            // UserRepository2 exposes this task as getUserInfo, so that method's result comes from
            // this status call.
            User user = this.repository.userApi.fetchChinesePhoneStatus(this.userId);
            if (user != null) {
                subscriber.onNext(user);
                subscriber.onCompleted();
                return;
            }
            subscriber.onError(this.repository.networkError());
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
