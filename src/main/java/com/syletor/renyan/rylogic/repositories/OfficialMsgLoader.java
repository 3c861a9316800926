/*
 * Fetches OfficialMsg data through the OfficialMsgRepository's officialMsgApi with
 * getSystemMessages(uid, sid, rowNum). It follows the same order as the message loaders: request,
 * expiry check, single retry, then emit. Only IOException is caught.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.OfficialMsg;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class OfficialMsgLoader implements Observable.OnSubscribe {

    final OfficialMsgRepository repository;

    /**
     * Captured once; rowNum is passed through unchanged, with no range check in this class.
     */
    final int uid, sid, rowNum;

    OfficialMsgLoader(OfficialMsgRepository repository, int uid, int sid, int rowNum) {
        this.repository = repository;
        this.uid = uid;
        this.sid = sid;
        this.rowNum = rowNum;
    }

    @Override
    public void call(Object subscriber) {
        emitResult((Subscriber) subscriber);
    }

    public void emitResult(Subscriber<? super OfficialMsg> subscriber) {
        try {
            OfficialMsg entity = repository.officialMsgApi.getSystemMessages(uid, sid, rowNum);
            if (entity != null) {
                // The expiry helpers come from BaseRepository, since OfficialMsgRepository itself
                // declares only the api field and one method.
                if (repository.isSessionExpired(entity)) {
                    if (repository.refreshUserIfExpired()) {
                        entity = repository.officialMsgApi.getSystemMessages(uid, sid, rowNum);
                    }
                }
                subscriber.onNext(entity);
                subscriber.onCompleted();
            } else {
                subscriber.onError(repository.networkError());
            }
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
