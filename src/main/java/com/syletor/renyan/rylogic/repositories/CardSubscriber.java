package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.io.IOException;

import org.json.JSONException;

class CardSubscriber implements f.bg.f_2 {
  final CardRepository2 repository;
  final int cardId;

  CardSubscriber(CardRepository2 repository, int cardId) {
    this.repository = repository;
    this.cardId = cardId;
  }

  @Override
  public void call(Object subscriber) {
    load((f.dz<? super Cards>) subscriber);
  }

  /**
   * There is a single getCard call, repeated once only when onSuccess and refreshUserIfExpired
   * both return true.
   */
  public void load(f.dz<? super Cards> subscriber) {
    try {
      Cards card = repository.remoteService.getCard(cardId);
      if (card != null) {
        boolean isResponseValid = repository.onSuccess(card);
        if (isResponseValid) {
          boolean refreshed = repository.refreshUserIfExpired();
          if (refreshed) {
            card = repository.remoteService.getCard(cardId);
          }
        }
        subscriber.a(card);
        subscriber.s_();
      } else {
        subscriber.a(repository.networkError());
      }
    } catch (IOException | JSONException e) {
      e.printStackTrace();
      subscriber.a(e);
    }
  }
}
