/*
 * When subscribed, calls addFavoriteSync with a card id and a user id and emits the response
 * header, the same work HeaderPairSubscriber does. The first reply is checked for null and then
 * for session expiry, and if the repository's refresh succeeds the call is made once more and that
 * reply is emitted. A null first reply becomes networkError(), and an IOException or JSONException
 * is printed and then forwarded.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class HeaderPairQuerySubscriber implements Observable.OnSubscribe {
  final CardRepository2 repository;
  final int cardId;
  final int userId;

  HeaderPairQuerySubscriber(CardRepository2 repository, int cardId, int userId) {
    this.repository = repository;
    this.cardId = cardId;
    this.userId = userId;
  }

  @Override
  public void call(Object subscriber) {
    load((Subscriber<? super ResponseHeaderEntity>) subscriber);
  }

  public void load(Subscriber<? super ResponseHeaderEntity> subscriber) {
    try {
      // addFavoriteSync takes cardId then userId, and the repeat after refreshUserIfExpired uses
      // the same order.
      ResponseHeaderEntity responseHeaderEntity = repository.remoteService.addFavoriteSync(cardId, userId);
      if (responseHeaderEntity != null) {
        boolean isResponseValid = repository.isSessionExpired(responseHeaderEntity);
        if (isResponseValid) {
          // A false refreshUserIfExpired leaves the expired first reply as the emitted value.
          boolean refreshed = repository.refreshUserIfExpired();
          if (refreshed) {
            responseHeaderEntity = repository.remoteService.addFavoriteSync(cardId, userId);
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
