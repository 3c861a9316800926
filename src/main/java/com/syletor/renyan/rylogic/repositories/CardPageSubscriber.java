/*
 * When subscribed, loads one page of a user's favorite cards through fetchFavoriteCards and emits
 * the result as a single onNext followed by onCompleted. The repository performs the session check
 * and the refresh, and a true refresh triggers one repeated fetch. A null first response is
 * reported as networkError(), and a JSONException or IOException is printed and then forwarded to
 * onError.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class CardPageSubscriber implements Observable.OnSubscribe {
  final CardRepository2 repository;
  final int userId;
  final int page;
  final int pageSize;

  CardPageSubscriber(CardRepository2 repository, int userId, int page, int pageSize) {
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
   * page and pageSize go to fetchFavoriteCards as given. A repeat after refreshUserIfExpired uses the
   * same values, so the same page is requested again.
   */
  public void load(Subscriber<? super Cards> subscriber) {
    try {
      Cards cards = repository.remoteService.fetchFavoriteCards(userId, page, pageSize);
      if (cards != null) {
        // The flag is true when isSessionExpired returns true, and only then is a refresh
        // attempted.
        boolean isResponseValid = repository.isSessionExpired(cards);
        if (isResponseValid) {
          boolean refreshed = repository.refreshUserIfExpired();
          if (refreshed) {
            cards = repository.remoteService.fetchFavoriteCards(userId, page, pageSize);
          }

        }
        subscriber.onNext(cards);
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
