/*
 * Requests a register code for the stored phone through the PhoneAuthApi of UserRepository2 on
 * subscription, then emits the ResponseHeaderEntity once and completes. There is no session-expiry
 * retry. A null reply is reported via networkError(). IOException and JSONException are printed
 * and forwarded to onError.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

class HeaderTask implements Observable.OnSubscribe<ResponseHeaderEntity> {
    final UserRepository2 repository;
    final String phone;

    HeaderTask(UserRepository2 repositoryArg, String phoneArg) {
        this.repository = repositoryArg;
        this.phone = phoneArg;
    }

    public void call(Subscriber<? super ResponseHeaderEntity> subscriber) {
        try {
            // The first argument is the fixed int 86, as in the other phone tasks.
            ResponseHeaderEntity header = this.repository.userApi.requestRegisterCodeSync(86, this.phone);
            if (header != null) {
                subscriber.onNext(header);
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
