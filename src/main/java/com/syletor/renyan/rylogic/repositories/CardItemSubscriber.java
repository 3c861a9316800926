package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.io.IOException;

class CardItemSubscriber implements f.bg.f_2 {
  final CardRepository2 repository;
  final int cardId;

  CardItemSubscriber(CardRepository2 repository, int cardId) {
    this.repository = repository;
    this.cardId = cardId;
  }

  @Override
  public void call(Object subscriber) {
    load((f.dz<? super Cards>) subscriber);
  }

  /**
   * Fetches one card item. The request is sent a second time only when onSuccess accepts the first
   * result and refreshUserIfExpired returns true.
   */
  public void load(f.dz<? super Cards> subscriber) {
    try {
      Cards topics = repository.remoteService.getCardItem(cardId);
      if (topics != null) {
        boolean isResponseValid = repository.onSuccess(topics);
        if (isResponseValid) {
          boolean refreshed = repository.refreshUserIfExpired();
          if (refreshed) {
            topics = repository.remoteService.getCardItem(cardId);
          }
        }
        subscriber.a(topics);
        subscriber.s_();
      } else {
        subscriber.a(repository.networkError());
      }
    } catch (IOException e) {
      e.printStackTrace();
      subscriber.a(e);
    }
  }
}
