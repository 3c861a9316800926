/*
 * When subscribed, fetches queue cards for one id through fetchQueue and emits either the server's
 * Cards or a Cards built here to mark failure. The session-expiry check and the refresh are left
 * to the repository, and they allow at most one repeated fetch.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class CardFallbackSubscriber implements Observable.OnSubscribe {
  final CardRepository2 repository;
  final int cardId;

  CardFallbackSubscriber(CardRepository2 repository, int cardId) {
    this.repository = repository;
    this.cardId = cardId;
  }

  @Override
  public void call(Object subscriber) {
    load((Subscriber<? super Cards>) subscriber);
  }

  /**
   * Failure never reaches a as an exception here. Both a null response and an IOException pass a
   * Cards with retcode -1 and a fixed message to a.
   */
  public void load(Subscriber<? super Cards> subscriber) {
    try {
      Cards card = repository.remoteService.fetchQueue(cardId);
      if (card != null) {
        boolean isResponseValid = repository.isSessionExpired(card);
        if (isResponseValid) {
          boolean refreshed = repository.refreshUserIfExpired();
          if (refreshed) {
            card = repository.remoteService.fetchQueue(cardId);
          }
        }
        subscriber.onNext(card);
        subscriber.onCompleted();
      } else {
        // This branch and the catch block build the same Cards, so a caller cannot tell a null
        // reply from an IOException by the emitted value.
        card = new Cards();
        card.setRetcode(-1);
        card.setMsg("网络连接异常,请稍后再试");
        subscriber.onNext(card);
        subscriber.onCompleted();
      }
    } catch (IOException e) {
      e.printStackTrace();
      Cards card = new Cards();
      card.setRetcode(-1);
      card.setMsg("网络连接异常,请稍后再试");
      subscriber.onNext(card);
      subscriber.onCompleted();
    }
  }
}
