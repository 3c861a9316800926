/*
 * When subscribed, fetches the cards for one id through fetchCardsByIds and delivers either a
 * single Cards value followed by onCompleted or one error. A null first response becomes
 * networkError(), and a JSONException or IOException is printed and forwarded.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class CardSubscriber implements Observable.OnSubscribe {
  final CardRepository2 repository;
  final int cardId;

  CardSubscriber(CardRepository2 repository, int cardId) {
    this.repository = repository;
    this.cardId = cardId;
  }

  @Override
  public void call(Object subscriber) {
    load((Subscriber<? super Cards>) subscriber);
  }

  /**
   * There is a single fetchCardsByIds call, repeated once only when isSessionExpired and refreshUserIfExpired
   * both return true.
   */
  public void load(Subscriber<? super Cards> subscriber) {
    try {
      // The repeat after a successful refresh sends the same id, and its reply replaces the first
      // one without a null check.
      Cards card = repository.remoteService.fetchCardsByIds(cardId);
      if (card != null) {
        boolean isResponseValid = repository.isSessionExpired(card);
        if (isResponseValid) {
          boolean refreshed = repository.refreshUserIfExpired();
          if (refreshed) {
            card = repository.remoteService.fetchCardsByIds(cardId);
          }
        }
        subscriber.onNext(card);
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
