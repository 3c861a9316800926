/*
 * When subscribed, calls removeFavoriteSync for one user and one card and emits the response
 * header as one onNext followed by onCompleted. It is the single-card form of
 * BatchHeaderSubscriber, which loops the same call over a list. A null first reply becomes onError
 * with networkError(), and a JSONException or IOException is printed and forwarded.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class HeaderPairUpdateSubscriber implements Observable.OnSubscribe {
  final CardRepository2 repository;
  final int userId;
  final int cardId;

  /**
   * Unlike the pair post and query subscribers, this one takes userId before cardId, matching
   * removeFavoriteSync.
   */
  HeaderPairUpdateSubscriber(CardRepository2 repository, int userId, int cardId) {
    this.repository = repository;
    this.userId = userId;
    this.cardId = cardId;
  }

  @Override
  public void call(Object subscriber) {
    load((Subscriber<? super ResponseHeaderEntity>) subscriber);
  }

  /**
   * There is one removeFavoriteSync call, sent a second time only when isSessionExpired and
   * refreshUserIfExpired both return true.
   */
  public void load(Subscriber<? super ResponseHeaderEntity> subscriber) {
    try {
      // Both ids are int, so passing the constructor arguments in swapped order would send them in
      // the wrong slots without any compile error.
      ResponseHeaderEntity responseHeaderEntity = repository.remoteService.removeFavoriteSync(userId, cardId);
      if (responseHeaderEntity != null) {
        boolean isResponseValid = repository.isSessionExpired(responseHeaderEntity);
        if (isResponseValid) {
          boolean refreshed = repository.refreshUserIfExpired();
          if (refreshed) {
            responseHeaderEntity = repository.remoteService.removeFavoriteSync(userId, cardId);
          }
        }
        // When a retry ran, the emitted reply is the retry's.
        subscriber.onNext(responseHeaderEntity);
        subscriber.onCompleted();
      } else {
        subscriber.onError(repository.networkError());
      }
    } catch (JSONException | IOException e) {
      e.printStackTrace();
      subscriber.onError(e);
    }
  }
}
