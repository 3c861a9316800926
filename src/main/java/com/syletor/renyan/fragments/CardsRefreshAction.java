package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.util.List;
import rx.functions.Action1;

/**
 * RxJava callback that casts the emitted value to a card list and passes it, with the refresh flag
 * set at construction, to UserViewsFragment.onHistoryLoaded.
 */
class CardsRefreshAction implements Action1 {

  final UserViewsFragment fragment;
  final boolean refresh;

  CardsRefreshAction(UserViewsFragment fragment, boolean refresh) {
    this.fragment = fragment;
    this.refresh = refresh;
  }

  @Override
  public void call(Object o) {
    onCardsLoaded((List) o);
  }

  public void onCardsLoaded(List<Cards.CardsEntity> cards) {
    fragment.onHistoryLoaded(cards, refresh);
  }
}
