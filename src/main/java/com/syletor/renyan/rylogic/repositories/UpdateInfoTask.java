/*
 * Calls resetPasswordByPhoneSync with 86 plus the stored userId, key and value on subscription,
 * then emits the ResponseHeaderEntity once and completes. Nothing is retried. A null reply becomes
 * networkError(). JSONException and IOException are printed and passed to onError.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

class UpdateInfoTask implements Observable.OnSubscribe<ResponseHeaderEntity> {
    final UserRepository2 repository;
    final String userId;
    final String key;
    final String value;

    UpdateInfoTask(UserRepository2 repositoryArg, String userIdArg, String keyArg, String valueArg) {
        this.repository = repositoryArg;
        this.userId = userIdArg;
        this.key = keyArg;
        this.value = valueArg;
    }

    public void call(Subscriber<? super ResponseHeaderEntity> subscriber) {
        try {
            // The three strings are passed in constructor order, which UserRepository2.updateInfo
            // fills as userId, key, value.
            ResponseHeaderEntity entity = this.repository.userApi.resetPasswordByPhoneSync(86, this.userId, this.key, this.value);
            if (entity != null) {
                subscriber.onNext(entity);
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
