/*
 * RxJava mapping step for UserViewsFragment that turns a Cards response into an Observable
 * emitting either its card list or null.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.util.List;
import rx.Observable;
import rx.functions.Func1;

class CardsExtractFunc implements Func1<Cards, Observable<List<Cards.CardsEntity>>> {

  final UserViewsFragment fragment;

  CardsExtractFunc(UserViewsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public Observable<List<Cards.CardsEntity>> call(Cards cards) {
    // Retcode other than 1, a null list or an empty list all emit null, so subscribers must accept
    // a null list.
    if (cards.getRetcode() == 1 && cards.getCards() != null && cards.getCards().size() > 0) {
      return Observable.just((List<Cards.CardsEntity>) cards.getCards());
    } else {
      return Observable.just((List<Cards.CardsEntity>) null);
    }
  }
}
