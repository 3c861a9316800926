package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.io.IOException;

class LatestCardsSubscriber implements f.bg.f_2 {
  final CardRepository2 repository;

  LatestCardsSubscriber(CardRepository2 repository) {
    this.repository = repository;
  }

  @Override
  public void call(Object subscriber) {
    load((f.dz<? super Cards>) subscriber);
  }

  /**
   * There is no onSuccess or refreshUserIfExpired step here: a non-null result goes straight to a,
   * followed by s_.
   */
  public void load(f.dz<? super Cards> subscriber) {
    try {
      Cards topics = repository.remoteService.getLatestCards();
      if (topics != null) {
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
