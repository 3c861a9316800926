/*
 * When subscribed, calls addFavoriteSync and then emits the response header followed by
 * onCompleted. The repository supplies the remote service, the session-expiry test, the refresh
 * step and the error used when the first reply is null. A checked IOException or JSONException is
 * printed and forwarded; other exceptions are not caught here.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class HeaderPairSubscriber implements Observable.OnSubscribe {
  final CardRepository2 repository;
  final int cardId;
  final int userId;

  /**
   * cardId comes before userId here, matching addFavoriteSync.
   */
  HeaderPairSubscriber(CardRepository2 repository, int cardId, int userId) {
    this.repository = repository;
    this.cardId = cardId;
    this.userId = userId;
  }

  @Override
  public void call(Object subscriber) {
    load((Subscriber<? super ResponseHeaderEntity>) subscriber);
  }

  /**
   * Posts the pair. After isSessionExpired reports the response, a true refreshUserIfExpired triggers
   * exactly one more addFavoriteSync with the same ids.
   */
  public void load(Subscriber<? super ResponseHeaderEntity> subscriber) {
    try {
      ResponseHeaderEntity responseHeaderEntity = repository.remoteService.addFavoriteSync(cardId, userId);
      if (responseHeaderEntity != null) {
        boolean isResponseValid = repository.isSessionExpired(responseHeaderEntity);
        if (isResponseValid) {
          boolean refreshed = repository.refreshUserIfExpired();
          if (refreshed) {
            responseHeaderEntity = repository.remoteService.addFavoriteSync(cardId, userId);
          }
        }
        subscriber.onNext(responseHeaderEntity);
        subscriber.onCompleted();
      } else {
        // Only the first reply is checked for null, so networkError() here means the initial
        // request returned nothing, and no retry is made in that case.
        subscriber.onError(repository.networkError());
      }
    } catch (IOException | JSONException e) {
      e.printStackTrace();
      subscriber.onError(e);
    }
  }
}
