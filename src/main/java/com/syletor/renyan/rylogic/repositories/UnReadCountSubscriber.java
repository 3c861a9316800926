package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.UnReadCount;

import java.io.IOException;

class UnReadCountSubscriber implements f.bg.f_2 {
  final CardRepository2 repository;
  final int userId;

  UnReadCountSubscriber(CardRepository2 repository, int userId) {
    this.repository = repository;
    this.userId = userId;
  }

  @Override
  public void call(Object subscriber) {
    load((f.dz<? super UnReadCount>) subscriber);
  }

  /**
   * Fetches the unread count for userId. After a valid first response, a true refreshUserIfExpired
   * repeats the same request once, and its result replaces the first.
   */
  public void load(f.dz<? super UnReadCount> subscriber) {
    try {
      UnReadCount unReadCount = repository.remoteService.getUnReadCount(userId);
      if (unReadCount != null) {
        boolean isResponseValid = repository.onSuccess(unReadCount);
        if (isResponseValid) {
          boolean refreshed = repository.refreshUserIfExpired();
          if (refreshed) {
            unReadCount = repository.remoteService.getUnReadCount(userId);
          }
        }
        subscriber.a(unReadCount);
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
