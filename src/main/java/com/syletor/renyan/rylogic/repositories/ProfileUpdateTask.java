/*
 * Sends subscribeAlbumSync through the remote API of AlbumRepository, with four stored ints and
 * four stored strings, each time it is subscribed, then emits the ResponseHeaderEntity once and
 * completes. A response flagged by isSessionExpired leads to refreshUserIfExpired, and if that
 * returns true, to one repeat with identical arguments. A null first reply is reported as
 * networkError(). IOException and JSONException are printed and forwarded.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

class ProfileUpdateTask implements Observable.OnSubscribe<ResponseHeaderEntity> {
    final AlbumRepository repository;
    final int firstValue;
    final int secondValue;
    final int thirdValue;
    final int fourthValue;
    final String firstText;
    final String secondText;
    final String thirdText;
    final String fourthText;

    /**
     * Arguments are stored as given. The ints and then the strings are later passed to
     * subscribeAlbumSync in this same order, so callers must follow that call's parameter order.
     */
    ProfileUpdateTask(AlbumRepository repositoryArg, int firstValueArg, int secondValueArg, int thirdValueArg, int fourthValueArg, String firstTextArg, String secondTextArg, String thirdTextArg, String fourthTextArg) {
        this.repository = repositoryArg;
        this.firstValue = firstValueArg;
        this.secondValue = secondValueArg;
        this.thirdValue = thirdValueArg;
        this.fourthValue = fourthValueArg;
        this.firstText = firstTextArg;
        this.secondText = secondTextArg;
        this.thirdText = thirdTextArg;
        this.fourthText = fourthTextArg;
    }

    public void call(Subscriber<? super ResponseHeaderEntity> subscriber) {
        try {
            ResponseHeaderEntity resp = this.repository.remoteApi.subscribeAlbumSync(this.firstValue, this.secondValue, this.thirdValue, this.fourthValue, this.firstText, this.secondText, this.thirdText, this.fourthText);
            if (resp != null) {
                if (this.repository.isSessionExpired(resp) && this.repository.refreshUserIfExpired()) {
                    // The repeat's result replaces the first one and is emitted without another
                    // expiry check.
                    resp = this.repository.remoteApi.subscribeAlbumSync(this.firstValue, this.secondValue, this.thirdValue, this.fourthValue, this.firstText, this.secondText, this.thirdText, this.fourthText);
                }
                subscriber.onNext(resp);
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
