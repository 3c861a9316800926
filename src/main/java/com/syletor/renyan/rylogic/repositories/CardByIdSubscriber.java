/*
 * When subscribed, fetches the cards for one id through the repository's remote service and emits
 * them. A null first response ends in onError with networkError(). An IOException from the service
 * is printed and then forwarded to onError. call casts the raw subscriber and hands it to load.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class CardByIdSubscriber implements Observable.OnSubscribe {
  final CardRepository2 repository;
  final int cardId;

  CardByIdSubscriber(CardRepository2 repository, int cardId) {
    this.repository = repository;
    this.cardId = cardId;
  }

  @Override
  public void call(Object subscriber) {
    load((Subscriber<? super Cards>) subscriber);
  }

  /**
   * fetchMorningCards is repeated at most once, and only when isSessionExpired reports the first response and
   * refreshUserIfExpired returns true.
   */
  public void load(Subscriber<? super Cards> subscriber) {
    try {
      Cards topics = repository.remoteService.fetchMorningCards(cardId);
      if (topics != null) {
        boolean isResponseValid = repository.isSessionExpired(topics);
        if (isResponseValid) {
          boolean refreshed = repository.refreshUserIfExpired();
          if (refreshed) {
            topics = repository.remoteService.fetchMorningCards(cardId);
          }
        }
        // Whatever the repeat returns is emitted as it is; only the first response is checked for
        // null.
        subscriber.onNext(topics);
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
