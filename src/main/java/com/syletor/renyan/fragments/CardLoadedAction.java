/*
 * RxJava callback that takes a Cards response for a CardFragment, stores its first card and, when
 * no main tag view exists yet, reloads the card and notifies the listener.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.util.List;
import rx.functions.Action1;

class CardLoadedAction implements Action1 {

  final CardFragment fragment;

  CardLoadedAction(CardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object o) {
    onCardLoaded((Cards) o);
  }

  public void onCardLoaded(Cards cards) {
    // Only retcode 1 is handled; any other code, or a null or empty card list, leaves the fragment
    // unchanged.
    if (cards.getRetcode() == 1) {
      List<Cards.CardsEntity> entities = cards.getCards();
      if (entities != null && entities.size() > 0) {
        fragment.card = entities.get(0);
        // Reload and the listener call run only while mTagMain is null; otherwise only the stored
        // card is replaced.
        if (fragment.mTagMain == null) {
          fragment.reloadCard();
          if (fragment.listener != null) {
            fragment.listener.onAction();
          }
        }
      }
    }
  }
}
