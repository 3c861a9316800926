package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import rx.Observable;
import rx.Subscriber;

class BatchHeaderSubscriber implements Observable.OnSubscribe {
  final CardRepository2 repository;
  final List<Cards.CardsEntity> cards;
  final int userId;

  BatchHeaderSubscriber(CardRepository2 repository, List<Cards.CardsEntity> cards, int userId) {
    this.repository = repository;
    this.cards = cards;
    this.userId = userId;
  }

  @Override
  public void call(Object subscriber) {
    load((Subscriber<? super ResponseHeaderEntity>) subscriber);
  }

  /**
   * Sends one removeFavoriteSync per card in list order and keeps only the last response; earlier
   * responses are discarded.
   */
  public void load(Subscriber<? super ResponseHeaderEntity> subscriber) {
    try {
      ResponseHeaderEntity responseHeaderEntity = null;
      for (int i = 0; i < cards.size(); i++) {
        Cards.CardsEntity cardsEntity = cards.get(i);
        responseHeaderEntity = repository.remoteService.removeFavoriteSync(userId, cardsEntity.getCid());
      }
      // An empty list leaves the response null, so networkError() is passed to a. isSessionExpired sees
      // only the last response, and a repeat resends the whole batch.
      if (responseHeaderEntity != null) {
        boolean isResponseValid = repository.isSessionExpired(responseHeaderEntity);
        if (isResponseValid) {
          boolean refreshed = repository.refreshUserIfExpired();
          if (refreshed) {
            for (int i = 0; i < cards.size(); i++) {
              Cards.CardsEntity cardsEntity = cards.get(i);
              responseHeaderEntity = repository.remoteService.removeFavoriteSync(userId, cardsEntity.getCid());
            }
          }
        }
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
