/*
 * Runs UserRepository.refreshToken for one uid when subscribed and emits the parsed User, with no
 * session-expiry check or retry.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.User;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class UserLoadAction implements Observable.OnSubscribe {
    final int uid;
    final UserRepository repository;

    UserLoadAction(UserRepository domain,int id){
        this.repository = domain;
        this.uid = id;
    }

    @Override
    public void call(Object subscriber) {
        deliver((Subscriber) subscriber);
    }

    public void deliver(Subscriber<? super User> subscriber) {
        try {
            User user = repository.refreshToken(uid);
            if(user != null){
                subscriber.onNext(user);
                subscriber.onCompleted();
                return;
            }
            // A null user is reported as an IOException with a fixed message rather than the
            // repository's network error.
            subscriber.onError(new IOException("无返回"));
        } catch (IOException ex) {
            ex.printStackTrace();
            subscriber.onError(ex);
        }
    }
}
