/*
 * When subscribed, calls deleteCardsSync for one card id and emits the response header. The
 * repository checks the reply for an expired session, and if its refresh succeeds the call is sent
 * once more and that reply is emitted. A null first reply becomes networkError(), and an
 * IOException or JSONException is printed and forwarded.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class ResponseHeaderSubscriber implements Observable.OnSubscribe {
  final CardRepository2 repository;
  final int cardId;

  ResponseHeaderSubscriber(CardRepository2 repository, int cardId) {
    this.repository = repository;
    this.cardId = cardId;
  }

  @Override
  public void call(Object subscriber) {
    load((Subscriber<? super ResponseHeaderEntity>) subscriber);
  }

  public void load(Subscriber<? super ResponseHeaderEntity> subscriber) {
    try {
      // deleteCardsSync takes an array, so the single cardId is wrapped in a one-element array. The
      // same array is reused if the request is repeated.
      int[] cardIds = new int[1];
      // For cardId 12, the request carries [12].
      cardIds[0] = cardId;
      ResponseHeaderEntity responseHeaderEntity = repository.remoteService.deleteCardsSync(cardIds);
      if (responseHeaderEntity != null) {
        boolean isResponseValid = repository.isSessionExpired(responseHeaderEntity);
        // No retry runs when refreshUserIfExpired returns false, so the expired reply is emitted.
        if (isResponseValid) {
          boolean refreshed = repository.refreshUserIfExpired();
          if (refreshed) {
            responseHeaderEntity = repository.remoteService.deleteCardsSync(cardIds);
          }
        }
        subscriber.onNext(responseHeaderEntity);
        subscriber.onCompleted();
      } else {
        subscriber.onError(repository.networkError());
      }
    } catch (IOException | JSONException e) {
      e.printStackTrace();
      subscriber.onError(e);
    }
  }
}
