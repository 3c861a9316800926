package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.io.IOException;
import java.util.List;
import rx.Observable;
import rx.Subscriber;

class CacheQuerySubscriber implements Observable.OnSubscribe {
  final CardRepository2 repository;
  final int categoryId;
  final int limit;

  CacheQuerySubscriber(CardRepository2 repository, int categoryId, int limit) {
    this.repository = repository;
    this.categoryId = categoryId;
    this.limit = limit;
  }

  @Override
  public void call(Object subscriber) {
    load((Subscriber<? super List<Cards.CardsEntity>>) subscriber);
  }

  /**
   * A null list from queryCards becomes an IOException with a fixed message, while an empty list is
   * passed to a as a normal result.
   */
  public void load(Subscriber<? super List<Cards.CardsEntity>> subscriber) {
    List<Cards.CardsEntity> entities = repository.cardCache.queryCards(categoryId, limit);
    if (entities != null) {
      subscriber.onNext(entities);
      subscriber.onCompleted();
    } else {
      subscriber.onError(new IOException("缓存查询出错"));
    }
  }
}
