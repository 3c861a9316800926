/*
 * When subscribed, fetches all selection cards through fetchAllSelectionCards and emits them once.
 * The repository is used only for its remote service and for networkError().
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class LatestCardsSubscriber implements Observable.OnSubscribe {
  final CardRepository2 repository;

  LatestCardsSubscriber(CardRepository2 repository) {
    this.repository = repository;
  }

  @Override
  public void call(Object subscriber) {
    load((Subscriber<? super Cards>) subscriber);
  }

  /**
   * There is no isSessionExpired or refreshUserIfExpired step here: a non-null result goes straight to a,
   * followed by s_.
   */
  public void load(Subscriber<? super Cards> subscriber) {
    try {
      Cards topics = repository.remoteService.fetchAllSelectionCards();
      if (topics != null) {
        subscriber.onNext(topics);
        subscriber.onCompleted();
      } else {
        // A null reply becomes networkError(), and an IOException is printed and forwarded. There
        // is no retry, so the first reply is final.
        subscriber.onError(repository.networkError());
      }
    } catch (IOException e) {
      e.printStackTrace();
      subscriber.onError(e);
    }
  }
}
