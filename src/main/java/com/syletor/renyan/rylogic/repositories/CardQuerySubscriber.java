/*
 * When subscribed, fetches a page of favorite cards for a user through fetchFavoriteCards and
 * emits it, the same work CardPageSubscriber does. The repository checks each response for session
 * expiry, and the request is sent once more only when refreshUserIfExpired then succeeds. A null
 * first response ends in onError with networkError().
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class CardQuerySubscriber implements Observable.OnSubscribe {
  final CardRepository2 repository;
  final int userId;
  final int page;

  final int pageSize;

  CardQuerySubscriber(CardRepository2 repository, int userId, int page, int pageSize) {
    this.repository = repository;
    this.userId = userId;
    this.page = page;
    this.pageSize = pageSize;
  }

  @Override
  public void call(Object subscriber) {
    load((Subscriber<? super Cards>) subscriber);
  }

  /**
   * fetchFavoriteCards uses userId, page and pageSize as given, and a repeat after refreshUserIfExpired
   * resends the same three values.
   */
  public void load(Subscriber<? super Cards> subscriber) {
    try {
      Cards topics = repository.remoteService.fetchFavoriteCards(userId, page, pageSize);
      if (topics != null) {
        boolean isResponseValid = repository.isSessionExpired(topics);
        if (isResponseValid) {
          boolean refreshed = repository.refreshUserIfExpired();
          if (refreshed) {
            topics = repository.remoteService.fetchFavoriteCards(userId, page, pageSize);
          }
        }
        subscriber.onNext(topics);
        subscriber.onCompleted();
      } else {
        subscriber.onError(repository.networkError());
      }
    } catch (JSONException | IOException e) {
      // Both JSON and IO failures are printed and forwarded to onError, and no onCompleted follows
      // them.
      e.printStackTrace();
      subscriber.onError(e);
    }
  }
}
