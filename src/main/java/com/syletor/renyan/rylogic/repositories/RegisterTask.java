/*
 * Passes mode, phone, password, code, invite code, sex and age to loginByOpenIdSync when
 * subscribed, then emits the returned User once and completes. No session refresh is attempted. A
 * null User is reported through networkError().
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.User;

import rx.Observable;
import rx.Subscriber;

class RegisterTask implements Observable.OnSubscribe<User> {
    final UserRepository2 repository;
    final int mode;
    final String phone;
    final String password;
    final String code;
    final String inviteCode;
    final int sex;
    final int age;

    RegisterTask(UserRepository2 repositoryArg, int modeArg, String phoneArg, String passwordArg, String codeArg, String inviteCodeArg, int sexArg, int ageArg) {
        this.repository = repositoryArg;
        // This mode is an int chosen by the caller of UserRepository2.register. It is unrelated to
        // that repository's own mode field.
        this.mode = modeArg;
        this.phone = phoneArg;
        this.password = passwordArg;
        this.code = codeArg;
        this.inviteCode = inviteCodeArg;
        this.sex = sexArg;
        this.age = ageArg;
    }

    public void call(Subscriber<? super User> subscriber) {
        try {
            User user = this.repository.userApi.loginByOpenIdSync(this.mode, this.phone, this.password, this.code, this.inviteCode, this.sex, this.age);
            if (user != null) {
                subscriber.onNext(user);
                subscriber.onCompleted();
                return;
            }
            subscriber.onError(this.repository.networkError());
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
