/*
 * When subscribed, passes cardId to fetchSelectionCardsByDay and emits the result once, or reports
 * failure through onError. The repository decides whether the session has expired and whether a
 * refresh succeeded.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class CardItemSubscriber implements Observable.OnSubscribe {
  final CardRepository2 repository;
  final int cardId;

  CardItemSubscriber(CardRepository2 repository, int cardId) {
    this.repository = repository;
    this.cardId = cardId;
  }

  @Override
  public void call(Object subscriber) {
    load((Subscriber<? super Cards>) subscriber);
  }

  /**
   * Fetches one card item. The request is sent a second time only when isSessionExpired reports the first
   * result and refreshUserIfExpired returns true.
   */
  public void load(Subscriber<? super Cards> subscriber) {
    try {
      Cards topics = repository.remoteService.fetchSelectionCardsByDay(cardId);
      if (topics != null) {
        boolean isResponseValid = repository.isSessionExpired(topics);
        if (isResponseValid) {
          boolean refreshed = repository.refreshUserIfExpired();
          if (refreshed) {
            topics = repository.remoteService.fetchSelectionCardsByDay(cardId);
          }
        }
        subscriber.onNext(topics);
        subscriber.onCompleted();
      } else {
        // A null first response becomes networkError(). An IOException is printed and forwarded,
        // and no other checked exception is caught here.
        subscriber.onError(repository.networkError());
      }
    } catch (IOException e) {
      e.printStackTrace();
      subscriber.onError(e);
    }
  }
}
