/*
 * RxJava callback that casts the emitted value to a card list and passes it to
 * UserViewsFragment.onCardsLoaded.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.util.List;
import rx.functions.Action1;

class CardsLoadedAction implements Action1 {

  final UserViewsFragment fragment;

  CardsLoadedAction(UserViewsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object o) {
    onCardsLoaded((List) o);
  }

  public void onCardsLoaded(List<Cards.CardsEntity> cards) {
    fragment.onCardsLoaded(cards);
  }
}
