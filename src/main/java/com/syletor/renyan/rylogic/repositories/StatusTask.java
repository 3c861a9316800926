/*
 * Calls forgetPasswordSync with 86 and the stored phone on subscription, then emits the
 * ResponseHeaderEntity once and completes, with no retry. A null reply becomes networkError().
 * Only IOException is caught here.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

class StatusTask implements Observable.OnSubscribe<ResponseHeaderEntity> {
    final UserRepository2 repository;
    final String phone;

    StatusTask(UserRepository2 repositoryArg, String phoneArg) {
        this.repository = repositoryArg;
        this.phone = phoneArg;
    }

    public void call(Subscriber<? super ResponseHeaderEntity> subscriber) {
        try {
            // UserRepository2 exposes this task as checkStatus. Its sendVerifyCode uses the
            // callback form forgetPassword instead.
            ResponseHeaderEntity entity = this.repository.userApi.forgetPasswordSync(86, this.phone);
            if (entity != null) {
                subscriber.onNext(entity);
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
