/*
 * Sends register-related data through reportRegisterError when subscribed, adding the channel code
 * read from the stored Context. It then emits the ResponseHeaderEntity once and completes. A null
 * reply is reported as networkError(). JSONException and IOException are printed and sent to
 * onError.
 */
package com.syletor.renyan.rylogic.repositories;

import android.content.Context;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.AppUtils;

import java.io.IOException;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

class SubmitInfoTask implements Observable.OnSubscribe<ResponseHeaderEntity> {
    final UserRepository2 repository;
    final String type;
    final int value;
    final String name;
    final String extra;
    /**
     * The Context is held until subscription, because the channel code is looked up only inside
     * call.
     */
    final Context context;

    SubmitInfoTask(UserRepository2 repositoryArg, String typeArg, int valueArg, String nameArg, String extraArg, Context contextArg) {
        this.repository = repositoryArg;
        this.type = typeArg;
        this.value = valueArg;
        this.name = nameArg;
        this.extra = extraArg;
        this.context = contextArg;
    }

    public void call(Subscriber<? super ResponseHeaderEntity> subscriber) {
        try {
            // Each subscription reads the channel code again and sends a new report.
            ResponseHeaderEntity entity = this.repository.userApi.reportRegisterError(this.type, this.value, this.name, this.extra, AppUtils.getChannelCode(this.context));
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
