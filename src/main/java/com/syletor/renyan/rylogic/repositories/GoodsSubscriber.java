/*
 * When subscribed, fetches one goods record for a goods id and a shop id through fetchGoods and
 * emits it once. The repository decides whether the reply shows an expired session and whether the
 * refresh worked. A null first reply becomes onError with networkError(). An IOException is
 * printed and forwarded, and no JSON exception is caught here.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Goods;

import java.io.IOException;
import rx.Observable;
import rx.Subscriber;

class GoodsSubscriber implements Observable.OnSubscribe {
  final CardRepository2 repository;

  final int goodsId;
  final int shopId;

  GoodsSubscriber(CardRepository2 repository, int goodsId, int shopId) {
    this.repository = repository;

    this.goodsId = goodsId;
    this.shopId = shopId;
  }

  @Override
  public void call(Object subscriber) {
    load((Subscriber<? super Goods>) subscriber);
  }

  /**
   * fetchGoods takes goodsId then shopId; both are resent unchanged when isSessionExpired and
   * refreshUserIfExpired return true.
   */
  public void load(Subscriber<? super Goods> subscriber) {
    try {
      Goods goods = repository.remoteService.fetchGoods(goodsId, shopId);
      if (goods != null) {
        boolean isResponseValid = repository.isSessionExpired(goods);
        if (isResponseValid) {
          boolean refreshed = repository.refreshUserIfExpired();
          if (refreshed) {
            goods = repository.remoteService.fetchGoods(goodsId, shopId);
          }
        }
        // When the retry ran, the emitted goods is the retry's reply, not the first one.
        subscriber.onNext(goods);
        subscriber.onCompleted();
      } else {
        subscriber.onError(repository.networkError());
      }
    } catch (IOException e) {
      e.printStackTrace();
      subscriber.onError(e);
    }
  }
}
