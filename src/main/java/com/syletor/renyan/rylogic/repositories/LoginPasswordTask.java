/*
 * Calls submitPhoneRegisterSync with 86, the phone, the password and the device id when
 * subscribed, then emits the returned User and completes. No refresh or retry is attempted. A null
 * User becomes networkError(). JSONException and IOException are printed and passed to onError.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.User;

import java.io.IOException;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

class LoginPasswordTask implements Observable.OnSubscribe<User> {
    final UserRepository2 repository;
    final String phone;
    final String password;
    final String deviceId;

    LoginPasswordTask(UserRepository2 repositoryArg, String phoneArg, String passwordArg, String deviceIdArg) {
        this.repository = repositoryArg;
        this.phone = phoneArg;
        this.password = passwordArg;
        this.deviceId = deviceIdArg;
    }

    public void call(Subscriber<? super User> subscriber) {
        try {
            // The call's name speaks of registration, yet UserRepository2 exposes this task as
            // loginByPassword.
            User user = this.repository.userApi.submitPhoneRegisterSync(86, this.phone, this.password, this.deviceId);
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
