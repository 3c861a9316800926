package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.util.List;

class CardsExtractFunc implements f.d.z<Cards, f.bg<List<Cards.CardsEntity>>> {

  final UserViewsFragment fragment;

  CardsExtractFunc(UserViewsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public f.bg<List<Cards.CardsEntity>> a(Cards cards) {
    // A retcode other than 1, a null list and an empty list all pass on a null list, never an
    // empty one.
    if (cards.getRetcode() == 1 && cards.getCards() != null && cards.getCards().size() > 0) {
      return f.bg.b((List<Cards.CardsEntity>) cards.getCards());
    } else {
      return f.bg.b((List<Cards.CardsEntity>) null);
    }
  }
}
