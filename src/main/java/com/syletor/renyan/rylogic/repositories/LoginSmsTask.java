/*
 * Submits the phone and SMS code through loginByPhoneSync, with 86 as the first argument, on each
 * subscription, then emits the resulting User once and completes. A null User turns into
 * networkError(). JSONException or IOException is printed and passed on through onError. Nothing
 * is retried.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.User;

import java.io.IOException;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

class LoginSmsTask implements Observable.OnSubscribe<User> {
    final UserRepository2 repository;
    final String phone;
    final String code;

    LoginSmsTask(UserRepository2 repositoryArg, String phoneArg, String codeArg) {
        this.repository = repositoryArg;
        this.phone = phoneArg;
        this.code = codeArg;
    }

    public void call(Subscriber<? super User> subscriber) {
        try {
            User user = this.repository.userApi.loginByPhoneSync(86, this.phone, this.code);
            if (user != null) {
                subscriber.onNext(user);
                subscriber.onCompleted();
                return;
            }
            subscriber.onError(this.repository.networkError());
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
