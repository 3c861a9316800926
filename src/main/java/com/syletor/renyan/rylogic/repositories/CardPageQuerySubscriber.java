/*
 * When subscribed, loads one page of cards for a user with fetchCardsByUser and emits it. The
 * request is repeated once after a successful session refresh.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class CardPageQuerySubscriber implements Observable.OnSubscribe {
  final CardRepository2 repository;
  final int userId;
  final int page;
  final int pageSize;

  CardPageQuerySubscriber(CardRepository2 repository, int userId, int page, int pageSize) {
    this.repository = repository;
    this.userId = userId;
    this.page = page;
    this.pageSize = pageSize;
  }

  @Override
  public void call(Object subscriber) {
    load((Subscriber<? super Cards>) subscriber);
  }

  public void load(Subscriber<? super Cards> subscriber) {
    try {
      Cards cards = repository.remoteService.fetchCardsByUser(userId, page, pageSize);
      if (cards != null) {
        boolean isResponseValid = repository.isSessionExpired(cards);
        if (isResponseValid) {
          boolean refreshed = repository.refreshUserIfExpired();
          if (refreshed) {
            // The repeat reuses userId, page and pageSize unchanged.
            cards = repository.remoteService.fetchCardsByUser(userId, page, pageSize);
          }
        }
        subscriber.onNext(cards);
        subscriber.onCompleted();
      } else {
        // Unlike the other subscribers, this one reports a null response with an IOException that
        // names the user id, for example "No cards returned for user 42", rather than with
        // networkError().
        subscriber.onError(new IOException("No cards returned for user " + userId));
      }
    } catch (IOException | org.json.JSONException e) {
      e.printStackTrace();
      subscriber.onError(e);
    }
  }
}
