/*
 * Requests a share for one card through a CardRepository's api, keyed by card id, type, page and
 * page size, and passes the reply to a subscriber each time the Observable is subscribed.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class CardLoadAction implements Observable.OnSubscribe {
    final int cardId;
    final int type;
    final int page;
    final int pageSize;
    final CardRepository repository;

    /**
     * Arguments map by position: card to cardId, mode to type, then page and pageSize.
     */
    CardLoadAction(CardRepository domain,int card,int mode,int page,int pageSize){
        this.repository = domain;
        this.cardId = card;
        this.type = mode;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void call(Object subscriber) {
        deliver((Subscriber) subscriber);
    }

    /**
     * Unlike the other actions, this one passes only the first createShare response to a, with no
     * expiry check or retry.
     */
    public void deliver(Subscriber<? super ResponseHeaderEntity> subscriber) {
        // Both IOException and JSONException from createShare are printed and forwarded to
        // onError.
        try {
            ResponseHeaderEntity reply = repository.api.createShare(cardId,type,page,pageSize);
            if(reply != null){
                subscriber.onNext(reply);
                subscriber.onCompleted();
                return;
            }
            // A null reply produces the repository's network error instead of a value.
            subscriber.onError(repository.networkError());
        } catch (IOException | JSONException ex) {
            ex.printStackTrace();
            subscriber.onError(ex);
        }
    }
}
